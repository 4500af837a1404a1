/*
 * onCreate binds the progress views and calls startDownload. startDownload first counts the
 * missing files on the main thread to size the bar, then runs an RxJava chain that fetches them on
 * the io scheduler. Each finished file's count is reported to the main thread. Completion and
 * errors reach the ActionListener through finish or the error consumer, and both close the popup
 * before calling it. The Disposable is shared by the cancel button and onDismiss; disposing it
 * makes the worker stop before its next file.
 */
package com.callano.sport.widget.fitness;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.sport.R;
import com.callano.sport.db.bean.FitnessAction;
import com.callano.sport.entity.fitness.FitnessActionItem;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the files of a course's actions that are not on the phone yet (animation, audio,
 * description audio, video: each remote "http" path whose local path is empty) into the app's
 * storage, one after the other, with a progress bar. When all are in it closes and hands back one
 * FitnessAction per action it downloaded for (action id, the course id, the local paths) to be
 * stored; an empty list when nothing was missing. A failed download closes it with onError, the
 * cancel button with onCancel.
 */
public class DownloadActionResourseDialogView extends CenterPopupView {

    /**
     * File name parts of the four resources, in the order of the paths handled below.
     */
    private static final String[] KINDS = {"gif", "audio", "audioDes", "vedio"};

    /**
     * One OkHttpClient for every popup in the process, created lazily by client().
     */
    private static OkHttpClient client;

    private final Context mContext;
    private final String courseId;
    /**
     * Only read: startDownload works on a copy, and the items' own local path fields are never
     * written. New paths travel only in the returned FitnessAction objects.
     */
    private final List<FitnessActionItem> fitnessActionItems;

    @BindView(R.id.dialog_download_action_resourse_zpb_progress)
    ZzHorizontalProgressBar zpbProgress;
    @BindView(R.id.dialog_download_action_resourse_tv_progress)
    TextView tvProgress;

    private ActionListener actionListener;
    /**
     * Set when startDownload subscribes. It stays null when nothing was missing, which is why both
     * users check it.
     */
    private Disposable disposable;

    public interface ActionListener {
        void onFinish(List<FitnessAction> fitnessActions);

        void onError();

        void onCancel();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * courseId is stored with each downloaded action, so the course detail finds them again.
     */
    public DownloadActionResourseDialogView(Context context, String courseId, List<FitnessActionItem> fitnessActionItems) {
        super(context);
        this.mContext = context;
        this.courseId = courseId;
        this.fitnessActionItems = fitnessActionItems;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_download_action_resourse;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        // Back and outside touches are off, so the popup ends only through cancel, an error or
        // completion, and each of those tells the listener.
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        startDownload();
    }

    @OnClick(R.id.dialog_download_action_resourse_tv_cancel)
    public void onViewClicked(View view) {
        if (disposable != null) {
            // The worker checks isDisposed only before each file, so at the latest it stops at the
            // next file. Events it emits after the dispose are dropped, so neither onFinish nor
            // onError follows onCancel.
            disposable.dispose();
        }
        dismiss();
        if (actionListener != null) {
            actionListener.onCancel();
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (disposable != null) {
            // finish and the error path also come here, after the chain has already ended, and the
            // dispose has no effect then. It matters when the popup is closed while files are
            // still being fetched.
            disposable.dispose();
        }
    }

    private void startDownload() {
        // A snapshot of the list, so adding to or removing from the caller's list during the
        // download does not change the loop. The items themselves are shared.
        final List<FitnessActionItem> items = new ArrayList<>(fitnessActionItems);
        // Counted with the same isMissing rule the worker uses, so the bar's maximum equals the
        // number of onNext calls. For example, one action missing all four files plus one missing
        // only its video gives a total of 5.
        int total = 0;
        for (FitnessActionItem item : items) {
            // Index i lines up across remotes, locals and KINDS: 0 is animation, 1 audio, 2
            // description audio, 3 video.
            String[] remotes = {item.gifJsonPath, item.audioPath, item.audioDesPath, item.vedioPath};
            String[] locals = {item.gifJsonLocalPath, item.audioLocalPath, item.audioDesLocalPath, item.vedioLocalPath};
            for (int i = 0; i < remotes.length; i++) {
                if (isMissing(remotes[i], locals[i])) {
                    total++;
                }
            }
        }
        final List<FitnessAction> downloaded = new ArrayList<>();
        if (total == 0) {
            // With nothing to fetch, the popup closes at once and onFinish gets the empty list,
            // with no network call.
            finish(downloaded);
            return;
        }
        final int count = total;
        zpbProgress.setMax(count);
        showProgress(0, count);
        // Resolved and created on the main thread before the worker starts, so the folder exists
        // when the first file is opened.
        final File dir = resourceDir();
        disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                int done = 0;
                try {
                    for (FitnessActionItem item : items) {
                        String[] remotes = {item.gifJsonPath, item.audioPath, item.audioDesPath, item.vedioPath};
                        String[] locals = {item.gifJsonLocalPath, item.audioLocalPath, item.audioDesLocalPath, item.vedioLocalPath};
                        boolean changed = false;
                        for (int i = 0; i < remotes.length; i++) {
                            if (!isMissing(remotes[i], locals[i])) {
                                continue;
                            }
                            // Checked before each file, so a cancel or dismiss stops the loop
                            // between downloads without reaching onComplete.
                            if (emitter.isDisposed()) {
                                return;
                            }
                            // The file name joins the action id, the kind and the last path
                            // segment of the URL, so two kinds of one action never share a file
                            // even when their URLs end alike. For example, action 7 with a video
                            // URL ending in run.mp4 gives 7_vedio_run.mp4.
                            locals[i] = download(remotes[i], new File(dir, item.id + "_" + KINDS[i] + "_" + Uri.parse(remotes[i]).getLastPathSegment()));
                            changed = true;
                            // done counts files, not actions. With a total of 5 the values 1 to 5
                            // are emitted, and the main-thread consumer turns each one into the
                            // bar position and text.
                            emitter.onNext(++done);
                        }
                        // Only actions that received at least one new file are reported. An action
                        // whose files were all present adds nothing.
                        if (changed) {
                            FitnessAction fitnessAction = new FitnessAction();
                            fitnessAction.setId(item.id);
                            fitnessAction.setCourseId(Long.valueOf(courseId));
                            // Each slot holds either the newly downloaded path or the item's own
                            // local value. That value can still be empty when the server gave no
                            // http path for that kind.
                            fitnessAction.setGifJsonPath(locals[0]);
                            fitnessAction.setAudioPath(locals[1]);
                            fitnessAction.setAudioDesPath(locals[2]);
                            fitnessAction.setVedioPath(locals[3]);
                            // Filled on the io thread and read in finish on the main thread, after
                            // onComplete has passed through observeOn.
                            downloaded.add(fitnessAction);
                        }
                    }
                    emitter.onComplete();
                } catch (IOException e) {
                    // tryOnError delivers only while the chain is live. After a dispose the
                    // failure is dropped instead of reaching RxJava's global error handler.
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer done) throws Exception {
                        // Runs on the main thread because of observeOn, so it may touch the views.
                        showProgress(done, count);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Files finished before the failure stay in the folder, but no
                        // FitnessAction is handed back for them.
                        dismiss();
                        if (actionListener != null) {
                            actionListener.onError();
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        finish(downloaded);
                    }
                });
    }

    private void finish(List<FitnessAction> downloaded) {
        dismiss();
        if (actionListener != null) {
            actionListener.onFinish(downloaded);
        }
    }

    private void showProgress(int done, int count) {
        zpbProgress.setProgress(done);
        // The fitness_download_progress string receives done and count in that order, for example
        // 3 and 5.
        tvProgress.setText(mContext.getString(R.string.fitness_download_progress, done, count));
    }

    /**
     * A file still to fetch: the server names one and none is stored for it yet.
     */
    private static boolean isMissing(String remote, String local) {
        // True only when local is empty and remote starts with "http", which also covers https. A
        // null remote or a relative path is never fetched.
        return TextUtils.isEmpty(local) && remote != null && remote.startsWith("http");
    }

    /**
     * The app's own folder on the external storage (the app's internal files when there is none).
     */
    private File resourceDir() {
        File base = mContext.getExternalFilesDir("fitness");
        File dir = base != null ? base : new File(mContext.getFilesDir(), "fitness");
        // The result of mkdirs is not checked. A folder that cannot be made shows up as an
        // IOException when the first file is opened, and that ends in onError.
        dir.mkdirs();
        return dir;
    }

    /**
     * synchronized so that two popups downloading at once on io threads still create only one
     * client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Fetches url into file and returns the file's path; a part written before a failure is deleted.
     */
    private static String download(String url, File file) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client().newCall(request).execute()) {
            // Non-2xx answers throw as well, so an error page is never saved as a resource.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: " + response.code() + " " + url);
            }
            // Copied in 8 KB chunks. Both streams close before the response does.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            // Deletes the part this call wrote when the status check, the read or the write fails,
            // so no partial file is left. The error is then rethrown to the worker's catch.
            file.delete();
            throw e;
        }
        // This absolute path becomes the local path of that kind in the returned FitnessAction.
        return file.getAbsolutePath();
    }
}

package cn.frank.androidlib.mvp.baseView.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.ToastUtil;

import com.callano.sport.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Stand-in for the part that cn.frank.androidlib's template activities (private library, not served)
 * share: the context, the screen's requests, the load dialog and the ButterKnife binding, all
 * released in onDestroy.
 */
public abstract class AbsBaseActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * Requests and timers of the screen. Each one still running is disposed in onDestroy.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    private Unbinder mUnbinder;
    private ProgressDialog mLoadDialog;

    protected abstract int getChildContentLayoutRes();

    protected abstract AbsBasePresenter createPresenter();

    protected abstract IView getIView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ToastUtil.init(this);
    }

    /**
     * Binds the subclass's ButterKnife fields and clicks to the content set so far.
     */
    protected void bindViews() {
        mUnbinder = ButterKnife.bind(this);
    }

    public Context getContext() {
        return this;
    }

    public void showLoadDialog() {
        if (isFinishing()) {
            return;
        }
        if (mLoadDialog == null) {
            mLoadDialog = new ProgressDialog(this);
            mLoadDialog.setMessage(getString(R.string.lib_loading));
            mLoadDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
    }

    public void hideLoadDialog() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        for (Disposable disposable : mSubscriptions) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        mSubscriptions.clear();
        hideLoadDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}

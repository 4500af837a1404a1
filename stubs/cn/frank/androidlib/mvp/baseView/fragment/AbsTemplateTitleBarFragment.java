package cn.frank.androidlib.mvp.baseView.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.ToastUtil;

import com.callano.sport.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Stand-in for cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment (private library,
 * not served): inflates the child layout, binds it with ButterKnife, calls initData, and calls lazyLoad
 * whenever the fragment becomes visible: as the current page of a ViewPager (setUserVisibleHint),
 * when shown after being hidden, or when its view is ready while it is already visible.
 */
public abstract class AbsTemplateTitleBarFragment extends Fragment {

    protected Context mContext;
    /**
     * Requests and timers of the fragment. Each one still running is disposed with the view.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    /**
     * True once the view is bound and initData has run; false again after the view is destroyed.
     */
    protected boolean isInit;
    /**
     * True while the user can see the fragment.
     */
    protected boolean isVisible;
    /**
     * Left to the subclass: set once lazyLoad has loaded its data.
     */
    protected boolean isLoad;

    private Unbinder mUnbinder;
    private ProgressDialog mLoadDialog;

    protected abstract int getChildViewLayoutRes();

    protected abstract AbsBasePresenter createPresenter();

    protected abstract IView getIView();

    /**
     * Runs once the view is bound; subclasses call super first.
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Called each time the fragment becomes visible; subclasses check isInit, isVisible and isLoad.
     */
    protected void lazyLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        ToastUtil.init(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getChildViewLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        isInit = true;
        isVisible = getUserVisibleHint() && !isHidden();
        if (isVisible) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser && !isHidden();
        if (isVisible) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden && getUserVisibleHint();
        if (isVisible) {
            lazyLoad();
        }
    }

    public void showLoadDialog() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadDialog == null) {
            mLoadDialog = new ProgressDialog(activity);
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
    public void onDestroyView() {
        for (Disposable disposable : mSubscriptions) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        mSubscriptions.clear();
        hideLoadDialog();
        mLoadDialog = null;
        isInit = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}

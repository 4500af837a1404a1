package cn.frank.androidlib.mvp.presenter;

/**
 * Stand-in for cn.frank.androidlib.mvp.presenter.AbsBasePresenter (private library, not served).
 * The app's screens only name it as the return type of createPresenter() and always return null.
 */
public abstract class AbsBasePresenter {
}

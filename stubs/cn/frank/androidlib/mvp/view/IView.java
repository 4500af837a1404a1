package cn.frank.androidlib.mvp.view;

/**
 * Stand-in for cn.frank.androidlib.mvp.view.IView (private library, not served).
 * The app's screens only name it as the return type of getIView() and always return null.
 */
public interface IView {
}

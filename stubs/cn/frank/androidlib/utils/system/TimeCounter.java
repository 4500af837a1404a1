package cn.frank.androidlib.utils.system;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Stand-in for cn.frank.androidlib.utils.system.TimeCounter (private library, not served): a countdown
 * on a TextView (such as a "get code" button). While it runs the view is disabled and shows the
 * seconds left ("60s"); when it ends the view gets its own text back and is enabled again.
 */
public class TimeCounter extends CountDownTimer {

    private final TextView mTextView;
    private final CharSequence mText;

    public TimeCounter(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mText = textView.getText();
    }

    public void startCount() {
        mTextView.setEnabled(false);
        start();
    }

    public void cancelCounter() {
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        cancel();
        mTextView.setText(mText);
        mTextView.setEnabled(true);
    }
}

/*
 * Builds and shows a dialog that offers to unlock music by watching an ad. Its confirm button asks
 * the caller's DialogCallback to play the ad and then closes the dialog. Its cancel button only
 * closes the dialog.
 */
package com.callano.sport.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.frank.androidlib.dialog.BaseDialog;
import cn.frank.androidlib.dialog.CommonDialog;
import cn.frank.androidlib.dialog.ViewConvertListener;
import cn.frank.androidlib.dialog.ViewHolder;

import com.callano.sport.R;
import com.callano.sport.utils.DialogCallback;

public class DialogListUtils {

    /**
     * Needs an activity with a support fragment manager to host the dialog. The callback is
     * captured by the confirm listener and is called only when that button is tapped.
     */
    public static void showUnlockMusicDialog(AppCompatActivity context, DialogCallback dialogCallback) {
        CommonDialog.newInstance()
                .setLayoutId(R.layout.dialog_unlock_music)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        holder.setOnClickListener(R.id.dialog_unlock_music_toLook, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // toPlayAD can throw InterruptedException, so it is caught and
                                // printed here, which lets the dismiss below still run when the
                                // call is interrupted.
                                try {
                                    dialogCallback.toPlayAD();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });

                        // Cancel closes the dialog without touching dialogCallback.
                        holder.setOnClickListener(R.id.dialog_unlock_music_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setMargin(25)
                .setDimAmout(0.3f)
                .setShowBottom(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(context.getSupportFragmentManager());
    }
}

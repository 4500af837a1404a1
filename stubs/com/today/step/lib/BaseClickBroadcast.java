// Stand-in for com.today.step.lib.BaseClickBroadcast (TodayStepCounter, never published): the receiver
// a tap on TodayStepService's notification reaches. The app extends it and declares the subclass in
// its manifest, where the service finds it.
package com.today.step.lib;

import android.content.BroadcastReceiver;

public abstract class BaseClickBroadcast extends BroadcastReceiver {
}

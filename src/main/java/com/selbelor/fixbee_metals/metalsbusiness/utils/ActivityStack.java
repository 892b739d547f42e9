package com.selbelor.fixbee_metals.metalsbusiness.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the app's live activities (pushed in BaseActivity.onCreate, popped in onDestroy), used
 * to find the current screen and to close screens in bulk.
 */
public class ActivityStack {
    private static ActivityStack instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityStack() {
    }

    /**
     * Synchronized, so threads calling this together still get one shared instance.
     */
    public static synchronized ActivityStack getScreenManager() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        // The contains check keeps each activity in the stack once, even if it is pushed twice.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * Removes the activity from the stack only; it is called from onDestroy, so nothing is
     * finished here.
     */
    public void popActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * The most recently pushed activity still alive, or null when the stack is empty.
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * Finishes and removes every activity in the stack whose class is not cls. An activity of cls
     * started just before this call is not in the stack yet, so it is left alone too.
     */
    public void popAllActivityExceptOne(Class cls) {
        // Loops over a copy because the loop removes from activityStack, which would break
        // iteration over the stack itself.
        List<Activity> copy = new ArrayList<>(activityStack);
        for (Activity activity : copy) {
            if (cls != null && cls.equals(activity.getClass())) {
                continue;
            }
            // isFinishing skips activities already being closed, so finish is not called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
            activityStack.remove(activity);
        }
    }

    /**
     * Finishes every activity in the stack and empties it.
     */
    public void popAllActivitys() {
        List<Activity> copy = new ArrayList<>(activityStack);
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}

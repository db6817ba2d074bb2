/*
 * Registers one notification group and channel from a ChannelBuilder's settings, then builds and
 * posts heads-up notifications on that channel. Calls go in order: the constructor registers the
 * channel on Android 8.0 and up, init starts a new builder with the titles, and notifyHeadUp adds
 * icons, style and intent and posts it. notifyHeadUp works on the builder that init left, so init
 * has to run first. Static helpers check whether the app may post notifications and open its
 * settings page.
 */
package com.zallanor.sisensingcgm.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * 通知工具：建立通知渠道（Android 8.0 起），发送悬浮（heads-up）通知。
 */
public class NotificationUtils {

    /**
     * The application context, so the instance holds no Activity; used to build notifications and
     * decode the large icon.
     */
    private final Context context;
    private final NotificationManager manager;
    private final ChannelBuilder channel;
    /**
     * Set by init and reused by notifyHeadUp; each init replaces it, so nothing from the previous
     * notification carries over.
     */
    private NotificationCompat.Builder builder;

    public NotificationUtils(Context context, ChannelBuilder channel) {
        this.context = context.getApplicationContext();
        this.channel = channel;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The group id also serves as its display name. Re-creating a channel that already
            // exists only updates its name and description, so the other channel settings below
            // apply only when the channel id is first created.
            manager.createNotificationChannelGroup(new NotificationChannelGroup(channel.groupId, channel.groupId));
            NotificationChannel c = new NotificationChannel(channel.channelId, channel.channelName, channel.importance);
            c.setGroup(channel.groupId);
            c.setBypassDnd(channel.byPassDnd);
            c.setLightColor(channel.lightColor);
            c.setShowBadge(channel.showBadge);
            c.enableLights(channel.enableLight);
            c.enableVibration(channel.enableVibrate);
            c.setLockscreenVisibility(channel.visibility);
            // A channel keeps the default sound unless it is removed, so sound is cleared only
            // when enableSound is false.
            if (!channel.enableSound) {
                c.setSound(null, null);
            }
            manager.createNotificationChannel(c);
        }
    }

    /**
     * 开始一条新通知：标题、状态栏提示文字、应用名和副标题
     */
    public void init(String contentTitle, String ticker, String appName, String subText) {
        builder = new NotificationCompat.Builder(context, channel.channelId)
                .setContentTitle(contentTitle)
                .setTicker(ticker)
                .setContentInfo(appName)
                .setSubText(subText)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setVisibility(channel.visibility);
    }

    /**
     * 以悬浮通知发出 init 建立的通知。展开后以 bigTitle 为标题、summary 为摘要，显示 text 与 content 两行。
     */
    public void notifyHeadUp(int id, PendingIntent pendingIntent, int smallIcon, int largeIcon,
                             String bigTitle, String summary, String text, String content,
                             boolean sound, boolean vibrate, boolean lights) {
        // Folds the three flags into one bitmask: sound and vibrate give DEFAULT_SOUND |
        // DEFAULT_VIBRATE, and no flags give 0.
        int defaults = (sound ? NotificationCompat.DEFAULT_SOUND : 0)
                | (vibrate ? NotificationCompat.DEFAULT_VIBRATE : 0)
                | (lights ? NotificationCompat.DEFAULT_LIGHTS : 0);
        builder.setContentIntent(pendingIntent)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(bigTitle)
                        .setSummaryText(summary).bigText(text + "\n" + content))
                // Below Android 8.0 priority and defaults make it heads-up; from 8.0 the channel does.
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(defaults);
        // Posting with an id that is already showing replaces that notification.
        manager.notify(id, builder.build());
    }

    /**
     * Removes every notification this app has posted, not only those on this channel.
     */
    public void cancelAll() {
        manager.cancelAll();
    }

    /**
     * Reflects the app-wide notification switch, not whether this particular channel is blocked.
     */
    public static boolean isNotificationEnabled(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /**
     * 通知开关状态，同 isNotificationEnabled
     */
    public static boolean isOpen(Activity activity) {
        return isNotificationEnabled(activity);
    }

    /**
     * 打开本应用的系统通知设置页（8.0 以下为应用详情页）
     */
    public static void gotoNotificationSetting(Activity activity) {
        Intent intent;
        // From 8.0 the app's notification page opens directly; older versions offer the app
        // details page, reached through a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }

    /**
     * 通知渠道参数
     */
    public static class ChannelBuilder {
        /**
         * groupId, channelId and importance are fixed at construction; the other fields change
         * through the chained setters until NotificationUtils reads them once, in its constructor.
         */
        private final String groupId;
        private final String channelId;
        private String channelName;
        private final int importance;
        /**
         * Flags left unset stay false, so DND bypass, badge, lights, sound and vibration stay off
         * unless enabled.
         */
        private boolean byPassDnd;
        private int lightColor;
        private boolean showBadge;
        private boolean enableLight;
        private boolean enableSound;
        private boolean enableVibrate;
        /**
         * Applied both to the channel's lock-screen visibility and to every notification that init
         * builds.
         */
        private int visibility = NotificationCompat.VISIBILITY_PRIVATE;

        public ChannelBuilder(String groupId, String channelId, String channelName, int importance) {
            this.groupId = groupId;
            this.channelId = channelId;
            this.channelName = channelName;
            this.importance = importance;
        }

        /**
         * Takes effect only if called before the ChannelBuilder is handed to NotificationUtils.
         */
        public ChannelBuilder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public ChannelBuilder setByPassDnd(boolean byPassDnd) {
            this.byPassDnd = byPassDnd;
            return this;
        }

        public ChannelBuilder setLightColor(int lightColor) {
            this.lightColor = lightColor;
            return this;
        }

        public ChannelBuilder setShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
            return this;
        }

        public ChannelBuilder setEnableLight(boolean enableLight) {
            this.enableLight = enableLight;
            return this;
        }

        public ChannelBuilder setEnableSound(boolean enableSound) {
            this.enableSound = enableSound;
            return this;
        }

        public ChannelBuilder setEnableVibrate(boolean enableVibrate) {
            this.enableVibrate = enableVibrate;
            return this;
        }

        public ChannelBuilder setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }
    }
}

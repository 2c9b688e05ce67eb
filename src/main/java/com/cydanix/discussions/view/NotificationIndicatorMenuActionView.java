/*
 * Toolbar action view that shows a notification icon with a count badge. The constructor inflates
 * a layout into itself and then looks up the count text, the icon and the badge container.
 * setIconTint recolours the icon. setNotificationsCount shows or hides the badge and writes the
 * count text.
 */
package com.cydanix.discussions.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.midelin.app.R;

/**
 * Indicator which shows the notifications count
 */
public class NotificationIndicatorMenuActionView extends FrameLayout {

    private final TextView countText;
    private final ImageView iconView;
    private final FrameLayout badgeContainer;

    public NotificationIndicatorMenuActionView(Context context) {
        this(context, null);
    }

    public NotificationIndicatorMenuActionView(Context context,
                                               AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationIndicatorMenuActionView(Context context,
                                               AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated with this view as parent, so its children attach here. This must
        // happen before the findViewById lookups that follow.
        View.inflate(context, R.layout.view_notification_indicator_menu_action, this);
        countText = findViewById(R.id.notifications_count);
        iconView = findViewById(R.id.notifications_icon);
        badgeContainer = findViewById(R.id.notifications_badge);
    }

    public void setIconTint(int iconColor) {
        // A single-colour state list applies the same tint in every view state.
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(iconColor));
    }

    /**
     * If count > 0 -> set indicator visible and set count. Else hide indicator.
     *
     * @param count count to set to indicator
     */
    public void setNotificationsCount(int count) {
        // Zero and negative counts hide the badge with GONE, so it takes no layout space.
        badgeContainer.setVisibility(count > 0 ? VISIBLE : GONE);

        // The text is written even when the badge is hidden. For example, 12 shows "9+", 7 shows
        // "7", and 0 sets "0" behind a hidden badge.
        if (count > 9) {
            countText.setText("9+");
        } else {
            countText.setText(String.valueOf(count));
        }
    }
}

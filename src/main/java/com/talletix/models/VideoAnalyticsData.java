package com.talletix.models;

import io.swagger.client.model.SendAnalyticsBody;

/**
 * Tracks playback position between reports so that each analytics body covers the span since the
 * previous report.
 */
public class VideoAnalyticsData {

    private Long currentPosition;
    private Long lastPosition;

    /**
     * The first call sets from and to to the same value. Then updateData(0) gives 0..0,
     * updateData(5000) gives 0..5000 and updateData(9000) gives 5000..9000.
     */
    public SendAnalyticsBody updateData(Long currentPosition) {
        setLastPosition(this.currentPosition == null ? currentPosition : this.currentPosition);
        setCurrentPosition(currentPosition);
        return generateAnalyticsBody();
    }

    /**
     * Reads the fields updateData just set, so it must run after both setters.
     */
    private SendAnalyticsBody generateAnalyticsBody() {
        SendAnalyticsBody sendAnalyticsBody = new SendAnalyticsBody();
        sendAnalyticsBody.setFromMs(lastPosition);
        sendAnalyticsBody.setToMs(currentPosition);
        return sendAnalyticsBody;
    }

    public Long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(Long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public Long getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(Long lastPosition) {
        this.lastPosition = lastPosition;
    }
}

package cn.galbetec.view.rangebar;

/**
 * RangeSeekBar 数值变化的回调
 */
public interface OnRangeChangedListener {
    /**
     * @param isFromUser true for a drag, false for RangeSeekBar.setValue
     */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}

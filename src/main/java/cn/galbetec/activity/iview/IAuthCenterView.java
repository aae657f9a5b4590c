/*
 * Callback a view implements; showState receives any number of Integer values.
 */
package cn.galbetec.activity.iview;

public interface IAuthCenterView {
    /**
     * 展示结果
     */
    void showState(Integer... type);
}

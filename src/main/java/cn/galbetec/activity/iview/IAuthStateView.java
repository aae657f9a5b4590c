/*
 * Callback a view implements to display one GetAuthDetailVo through showResult.
 */
package cn.galbetec.activity.iview;

import cn.galbetec.data.vo.GetAuthDetailVo;

public interface IAuthStateView {
    /**
     * 展示结果
     */
    void showResult(GetAuthDetailVo item);
}

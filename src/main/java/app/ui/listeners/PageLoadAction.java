/*
 * Lets a PageSource be passed where Kotlin expects a no-argument function. invoke calls fetchPage
 * with the index stored at construction and returns the Unit it yields, so each call fetches that
 * same page.
 */
package app.ui.listeners;

import kotlin.Unit;

/**
 * 以固定索引调用页面来源的无参函数对象
 */
public final class PageLoadAction implements kotlin.jvm.functions.Function0 {

    /**
     * 页面来源
     */
    public interface PageSource {

        /**
         * @param index 页面索引
         */
        Unit fetchPage(int index);

    }

    public final PageSource pageSource;
    public final int pageIndex;

    public PageLoadAction(PageSource pageSource, int pageIndex) {
        this.pageSource = pageSource;
        this.pageIndex = pageIndex;
    }

    /**
     * 以保存的索引调用页面来源
     */
    @Override
    public Object invoke() {
        return pageSource.fetchPage(pageIndex);
    }
}

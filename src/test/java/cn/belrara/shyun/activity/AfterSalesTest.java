package cn.belrara.shyun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The after-sales and refund screens, from the Mine tab's "退款/售后". Nothing in the app starts
 * ApplyAfterSalesActivity or RefundDetailsActivity, so they are started here as Android would; the
 * screens they open are followed as the code joins them. None of them calls the server.
 */
public class AfterSalesTest extends AppTestCase {

    @Test
    public void theAfterSalesScreensShowTheirShellsAndOpenTheirRefundScreens() {
        MainActivity main = startLoggedIn();
        tab(main, R.id.radio4);
        click(main, R.id.click_aftersales);
        AfterSalesActivity afterSales = next(main, AfterSalesActivity.class);
        assertEquals("售后", title(afterSales));
        assertEquals(2, afterSales.viewPager.getAdapter().getCount());
        assertTrue(texts(afterSales.getWindow().getDecorView()).containsAll(Arrays.asList("全部", "待处理")));

        ApplyAfterSalesActivity apply = start(ApplyAfterSalesActivity.class);
        assertEquals("申请售后", title(apply));
        clickText(apply.getWindow().getDecorView(), "仅退款");
        assertEquals("仅退款", title(next(apply, RefundActivity.class)));
        clickText(apply.getWindow().getDecorView(), "退货退款");
        assertEquals("退货退款", title(next(apply, GoodsRefundActivity.class)));

        RefundDetailsActivity details = start(RefundDetailsActivity.class);
        assertEquals("仅退款详情", title(details));
        clickText(details.getWindow().getDecorView(), "填写退货单号");
        assertEquals("填写单号", title(next(details, FillNumberActivity.class)));
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent()).setup().get();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.titleContent)).getText().toString();
    }
}

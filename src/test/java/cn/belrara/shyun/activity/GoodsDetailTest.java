/*
 * Opens goods detail screens by tapping their titles, then works their spec popup, cart badge,
 * favourite star and buy-now paths against the test server. Each detail class keeps the loaded
 * specs in a public static field, GoodsRankData. specs() clears that field before a screen opens,
 * and the tests wait for it to be filled again to know the goods has arrived. Because the field is
 * shared by all instances, one test checks that a screen still adds its own goods after another
 * goods was opened over it. The popup is read from the latest PopupWindow the application shadow
 * recorded.
 */
package cn.belrara.shyun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;
import cn.belrara.shyun.fragment.main.MainFragment3;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A goods' detail screens, their spec popup, the cart, collecting and buying now. */
public class GoodsDetailTest extends AppTestCase {

    @Test
    public void theDetailShowsTheServersPicturesPriceOriginTaxCommentsAndWebPage() {
        GoodsClassifyDetailsActivity detail = detail(startLoggedIn(), "保湿面霜", GoodsClassifyDetailsActivity.class);
        List<String> shown = texts(detail.getWindow().getDecorView());
        // The price range is split across two views, so "129" and ".00-219.00" are matched
        // separately.
        assertTrue(shown.toString(), shown.containsAll(List.of("129", ".00-219.00", "159.00", "日本", "预计 ¥ 11.74", "运费 ¥10.00")));
        assertEquals("0", ((TextView) detail.findViewById(R.id.total)).getText().toString());
        // The description page loaded into the WebView is the server's GoodsSketch page for goods
        // 1.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.myweb)).getLastLoadedUrl().endsWith("Mobile/GoodsSketch.aspx?id=1"));

        click(detail, R.id.addcar);
        View popup = popup();
        // The popup shows the full price range until a spec is chosen.
        assertTrue(texts(popup).containsAll(List.of("￥129.00-219.00", "请选择  规格", "50ml", "100ml")));
    }

    @Test
    public void theSpecPopupWantsEveryGroupThenAddsTheChosenSkuWithinItsStock() {
        GoodsClassifyDetailsActivity detail = detail(startLoggedIn(), "儿童外套", GoodsClassifyDetailsActivity.class);
        click(detail, R.id.addcar);
        View popup = popup();
        // This goods has two spec groups. Choosing only a colour makes the popup ask for the size,
        // and adding is refused.
        tap(popup, "蓝色");
        assertTrue(texts(popup).contains("请选择 尺码"));
        click(popup.findViewById(R.id.addcar));
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());

        tap(popup, "120");
        // With both groups chosen, the price becomes that SKU's 169.00.
        assertTrue(texts(popup).containsAll(List.of("已选择 “蓝色” “120” ", "￥169.00")));
        click(popup.findViewById(R.id.addcar));
        // The blue 120 add is refused as out of stock once the reply comes.
        waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));

        tap(popup, "红色");
        // Minus at a count of 1 stays at 1; plus then makes 2.
        click(popup.findViewById(R.id.jian));
        assertEquals("1", ((TextView) popup.findViewById(R.id.number)).getText().toString());
        click(popup.findViewById(R.id.jia));
        click(popup.findViewById(R.id.addcar));
        waitUntil(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        click(detail, R.id.titleRight);
        View cart = next(detail, CarActivity.class).getWindow().getDecorView();
        waitUntil(() -> texts(cart).contains("儿童外套"));
        // The cart line shows the shop, the chosen specs, the price and the count 2.
        assertTrue(texts(cart).containsAll(List.of("海外直邮店", "红色 120", "169.00", "2")));
    }

    @Test
    public void addingToTheCartCountsTheLineOnTheBadgeAndAddsUpARepeatedAdd() {
        GoodsClassifyDetailsActivity detail = detail(startLoggedIn(), "补水面膜 10片", GoodsClassifyDetailsActivity.class);
        TextView badge = detail.findViewById(R.id.tv_num);
        // The badge is hidden while the cart is empty.
        assertEquals(View.GONE, badge.getVisibility());
        for (int i = 0; i < 2; i++) {
            click(detail, R.id.addcar);
            click(popup().findViewById(R.id.addcar));
            // Each add closes the popup and shows the badge.
            waitUntil(() -> !popupWindow().isShowing() && badge.getVisibility() == View.VISIBLE);
            assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());
        }
        // Two adds of the same goods make one line, so the badge reads 1 while the cart line has
        // count 2.
        assertEquals("1", badge.getText().toString());
        click(detail, R.id.titleRight);
        View cart = next(detail, CarActivity.class).getWindow().getDecorView();
        waitUntil(() -> texts(cart).contains("补水面膜 10片"));
        assertTrue(texts(cart).containsAll(List.of("保税仓自营店", "89.00", "2")));
    }

    @Test
    public void aGoodsIsCollectedAndUncollected() {
        MainActivity main = startLoggedIn();
        GoodsClassifyDetailsActivity detail = detail(main, "黄油曲奇", GoodsClassifyDetailsActivity.class);
        click(detail, R.id.shoucang);
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second screen built from the same intent loads the favourite state and shows the
        // filled star.
        GoodsClassifyDetailsActivity again = Robolectric.buildActivity(GoodsClassifyDetailsActivity.class, detail.getIntent()).setup().get();
        ImageView star = again.findViewById(R.id.shoucangxing);
        waitUntil(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.shoucang2);
        click(again, R.id.shoucang);
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // After uncollecting, the star goes back to the empty drawable.
        assertEquals(R.drawable.shoucang01, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void buyingAFlashSaleGoodsNowOpensItsOrderAtTheSalePrice() {
        GoodsDetailsActivity detail = detail(startLoggedIn(), "限时抢购 抹茶饼干", GoodsDetailsActivity.class);
        // The flash sale's countdown is shown as hh:mm:ss.
        assertTrue(((TextView) detail.findViewById(R.id.interval)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        click(detail, R.id.buyNow);
        View popup = popup();
        // The buy-now popup hides the add-to-cart button.
        assertEquals(View.GONE, popup.findViewById(R.id.addcar).getVisibility());
        click(popup.findViewById(R.id.jia));
        click(popup.findViewById(R.id.buy));
        View confirm = next(detail, ConfirmInfoActivity.class).getWindow().getDecorView();
        // The expected price follows the hour: before 10 it is 29.90, giving 59.80 for two;
        // otherwise 25.90, giving 51.80.
        boolean early = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 10;
        waitUntil(() -> texts(confirm).contains(early ? "¥59.80" : "¥51.80"));
        assertTrue(texts(confirm).containsAll(List.of("限时抢购 抹茶饼干", early ? "¥29.90" : "¥25.90", "x2")));
    }

    @Test
    public void aBasicMemberIsSentToTheGiftPackagesAndCanBuyOne() {
        // This phone logs in a basic member, who is stopped from adding to the cart.
        MainActivity main = startLoggedIn("13800000001");
        GoodsClassifyDetailsActivity detail = detail(main, "黄油曲奇", GoodsClassifyDetailsActivity.class);
        click(detail, R.id.addcar);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("只有高级会员才能购买商品，请先购买礼品包"));
        clickText(dialog, "去购买");
        ProductPackageActivity packages = next(detail, ProductPackageActivity.class);
        ProductPackageDetailsActivity pack = detail(packages, "会员礼包", ProductPackageDetailsActivity.class);
        click(pack, R.id.buyNow);
        // Buying straight from the package popup carries its 399.00 to the confirm screen.
        click(popup().findViewById(R.id.buy));
        View confirm = next(pack, ConfirmInfoActivity.class).getWindow().getDecorView();
        waitUntil(() -> texts(confirm).contains("¥399.00") && texts(confirm).contains("会员礼包"));
    }

    @Test
    public void buyingBeforeTheGoodsHasComeAsksForItsSpecs() {
        startLoggedIn();
        // With the server down no specs arrive for any of the three detail screens.
        server.stop();
        for (Class<? extends Activity> screen : List.of(GoodsDetailsActivity.class, GoodsClassifyDetailsActivity.class, ProductPackageDetailsActivity.class)) {
            // The toasts are reset for each screen, so each check sees only that screen's toast.
            ShadowToast.reset();
            Activity detail = Robolectric.buildActivity(screen, new Intent().putExtra("id", "4")).setup().get();
            click(detail, R.id.buyNow);
            click(popup().findViewById(R.id.buy));
            assertTrue(screen.getSimpleName(), ShadowToast.showedToast("请选择商品属性"));
        }
    }

    @Test
    public void aDetailScreenKeepsItsOwnSpecsWhenAnotherGoodsWasOpenedOverIt() {
        startLoggedIn();
        ActivityController<GoodsClassifyDetailsActivity> mask = specsCame("2");
        mask.pause();
        // Goods 4's specs overwrite the shared static field while screen 2 is paused.
        specsCame("4").pause();   // 儿童外套, with its colours and sizes
        mask.resume();
        click(mask.get(), R.id.addcar);
        click(popup().findViewById(R.id.addcar));
        // Screen 2 can still add its own goods after resuming.
        waitUntil(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCartScreenShowsOneCartAfterItIsRecreated() {
        startLoggedIn();
        ActivityController<CarActivity> car = Robolectric.buildActivity(CarActivity.class).setup();
        // Recreating the cart screen must not leave a second cart fragment.
        car.recreate();
        assertEquals(1, car.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainFragment3).count());
    }

    /** The category detail screen of that goods, once its specs have come. */
    private static ActivityController<GoodsClassifyDetailsActivity> specsCame(String id) {
        // Cleared first, so the wait below ends only when this screen's specs have come.
        specs(GoodsClassifyDetailsActivity.class, true);
        ActivityController<GoodsClassifyDetailsActivity> detail =
                Robolectric.buildActivity(GoodsClassifyDetailsActivity.class, new Intent().putExtra("id", id)).setup();
        waitUntil(() -> specs(GoodsClassifyDetailsActivity.class, false) != null);
        return detail;
    }

    /** Taps the goods shown under that title on the screen and opens the detail screen it routes to. */
    private static <T extends Activity> T detail(Activity from, String title, Class<T> screen) {
        specs(screen, true);
        View root = from.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains(title));
        tap(root, title);
        // Intents that name no component are dropped, as in ConfirmAndPayTest.started, until one
        // names a screen.
        waitUntil(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            if (intent != null && intent.getComponent() == null) shadowOf(from).getNextStartedActivity();
            return intent != null && intent.getComponent() != null;
        });
        T detail = next(from, screen);
        // Waits until the detail screen shows the title and its specs are set.
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains(title) && specs(screen, false) != null);
        return detail;
    }

    /** The goods' specs as the screen keeps them, once they have come; cleared first when asked. */
    private static Object specs(Class<?> screen, boolean clear) {
        try {
            // getField finds only public fields, and set and get take null because the field is
            // static. Any reflection failure fails the test.
            if (clear) screen.getField("GoodsRankData").set(null, null);
            return screen.getField("GoodsRankData").get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static PopupWindow popupWindow() {
        // The latest popup window the application has shown, whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The spec popup. */
    private static View popup() {
        // Fails at once if no popup is showing.
        assertTrue(popupWindow().isShowing());
        return popupWindow().getContentView();
    }
}

/*
 * Robolectric tests that browse the catalogue from MainActivity against the test server that
 * AppTestCase runs. Each test starts the app or a list, uses waitUntil until the server's texts
 * reach the screen, then clicks or taps and checks the intent of the screen that was started. The
 * started helper takes that intent off the application shadow's queue, one per call, and opened
 * builds the screen from it to go on. The helpers at the end drive the search box, the filter
 * drawer, banner pages, and touch gestures that a plain click can't reach.
 */
package cn.belrara.shyun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.Constant;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;
import cn.belrara.shyun.fragment.main.MainFragment2;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Browsing the catalogue: home, lists, flash sale, categories, goods lists, search, comments, packages. */
public class CatalogueTest extends AppTestCase {

    @Test
    public void theHomeBannersEntriesAndStripsOpenWhatTheirTypesSay() {
        MainActivity main = startLoggedIn();
        View home = main.getWindow().getDecorView();
        // 礼品包 only appears once the home data has come from the server, so every check below waits
        // for it.
        waitUntil(() -> texts(home).contains("礼品包"));
        assertTrue(texts(home).containsAll(Arrays.asList("美妆个护", "母婴", "食品", "限时抢购", "热销TOP榜 >")));
        assertTrue(((RecyclerView) main.findViewById(R.id.rv_miaosha)).getAdapter().getItemCount() > 0);

        // Each banner page is turned to and clicked in turn. The intent extra checked is the one
        // its type uses: page 0 gives a goods-list id of 111, page 1 a special list id of 1, and
        // page 2 a web url ending in the agreement page.
        click(page(main, R.id.banner, 0));
        assertEquals("111", started(GoodsClassifyListActivity.class).getStringExtra("id"));
        click(page(main, R.id.banner, 1));
        assertEquals("1", started(SpeciaTaxPackageListActivity.class).getStringExtra("id"));
        click(page(main, R.id.banner, 2));
        assertTrue(started(MyWebViewActivity.class).getStringExtra("url").endsWith("/Mobile/Service_Agreement.aspx"));
        click(page(main, R.id.middle_banner, 0));
        started(ProductPackageActivity.class);
        click(page(main, R.id.middle_banner, 1));   // type 5: the Category tab, made now, on 母婴
        // Type 5 starts no screen. It switches to the Category tab on 母婴, so the test waits for
        // that level's second-level names instead of reading an intent.
        waitUntil(() -> texts(home).contains("童装"));
        assertTrue(texts(home).containsAll(Arrays.asList("奶粉辅食", "奶粉", "外套")));

        // Returns to the home tab, which the banner's type 5 left, before tapping entries by their
        // text.
        tab(main, R.id.radio1);
        tap(home, "礼品包");
        started(ProductPackageActivity.class);
        tap(home, "限时抢购");
        started(MiaoShaActivity.class);
        // Like banner type 5, the 食品 entry switches to the Category tab, this time on 食品's levels.
        tap(home, "食品");
        waitUntil(() -> texts(home).containsAll(Arrays.asList("零食", "饼干", "糖果")));

        // Two of the four fixed entries open the same special list screen and differ only in the
        // id, 1 or 2.
        tab(main, R.id.radio1);
        click(main, R.id.click_speciataxpackage);
        assertEquals("1", started(SpeciaTaxPackageListActivity.class).getStringExtra("id"));
        click(main, R.id.click_internationalbrands);
        assertEquals("2", started(SpeciaTaxPackageListActivity.class).getStringExtra("id"));
        click(main, R.id.click_hotmarket);
        started(HotMarketListActivity.class);
        click(main, R.id.click_miaosha);
        started(MiaoShaActivity.class);
    }

    @Test
    public void guessYouLikePutsTheKindsTheUserLookedAtFirst() {
        MainActivity main = startLoggedIn();
        View liked = main.findViewById(R.id.rv_recommend);
        // 儿童外套 is the last goods to arrive, so the whole list is there before the order is
        // checked.
        waitUntil(() -> texts(liked).contains("儿童外套"));
        // With nothing viewed yet, the order is 黄油曲奇, then 补水面膜 10片, then 保湿面霜.
        assertTrue(order(liked, "黄油曲奇", "补水面膜 10片"));
        assertTrue(order(liked, "补水面膜 10片", "保湿面霜"));

        // Opening 保湿面霜 marks its kind as looked at. After a pull to refresh, that goods must come
        // ahead of 黄油曲奇.
        tap(liked, "保湿面霜");
        started(GoodsClassifyDetailsActivity.class);
        pull(main.findViewById(R.id.refreshLayout));
        waitUntil(() -> order(liked, "保湿面霜", "黄油曲奇"));
    }

    @Test
    public void aHomeRefreshThatFailsStillClosesItsHeader() {
        MainActivity main = startLoggedIn();
        waitUntil(() -> texts(main.findViewById(R.id.rv_recommend)).contains("儿童外套"));
        // With the server gone, the refresh request fails. The header must still reach GONE
        // through the failure path, or the wait never ends.
        server.stop();
        pull(main.findViewById(R.id.refreshLayout));
        waitUntil(() -> main.findViewById(R.id.header).getVisibility() == View.GONE);
    }

    @Test
    public void aGoodsOpensOnTheDetailScreenOfItsType() {
        MainActivity main = startLoggedIn();
        View home = main.getWindow().getDecorView();
        waitUntil(() -> texts(home).contains("儿童外套"));
        // 保湿面霜 opens the classify detail screen with id 1. The flash sale goods below opens the
        // plain detail screen by a url ending id=7.
        tap(home, "保湿面霜");
        GoodsClassifyDetailsActivity classify = opened(GoodsClassifyDetailsActivity.class);
        assertEquals("1", classify.getIntent().getStringExtra("id"));
        waitUntil(() -> texts(classify.getWindow().getDecorView()).contains("保湿面霜"));

        tap(home, "限时抢购 抹茶饼干");
        GoodsDetailsActivity plain = opened(GoodsDetailsActivity.class);
        assertTrue(plain.getIntent().getStringExtra("url").endsWith("GoodsSketch.aspx?id=7"));
        waitUntil(() -> texts(plain.getWindow().getDecorView()).contains("限时抢购 抹茶饼干"));

        // Which goods the strip's first row shows depends on the hour. The expected detail screen
        // is chosen from whether that row shows the matcha biscuits.
        View strip = ((RecyclerView) main.findViewById(R.id.rv_miaosha)).getChildAt(0);   // the flash sale on now
        boolean matcha = texts(strip).contains("限时抢购 抹茶饼干");
        click(strip.findViewById(R.id.click_item));
        started(matcha ? GoodsDetailsActivity.class : GoodsClassifyDetailsActivity.class);
    }

    @Test
    public void theHomeTellsWhyItCouldNotLoad() {
        savedUser(PHONE);
        // Base_Url is a static read by the requests, so setting it before startApp sends the
        // home's loading to this local port. There the test expects it to fail, with a non-empty
        // toast and the load icon hidden.
        Constant.Base_Url = "http://127.0.0.1:1/";
        MainActivity main = startApp();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.load_icon).getVisibility());
    }

    @Test
    public void theHotSalesListRanksBestSellersAndOpensOne() {
        MainActivity main = startLoggedIn();
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("礼品包"));
        click(main, R.id.click_hotmarket);
        HotMarketListActivity hot = next(main, HotMarketListActivity.class);
        View list = hot.getWindow().getDecorView();
        // Both the first goods and the list's heading must be there before the ranking is read.
        waitUntil(() -> texts(list).contains("黄油曲奇") && texts(list).contains("热销TOP榜"));
        assertTrue(order(list, "黄油曲奇", "补水面膜 10片"));
        RecyclerView rows = hot.findViewById(R.id.recyclerView);
        // Only the top-ranked row is checked here: its iv_top badge must be visible.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_top).getVisibility());
        tap(list, "补水面膜 10片");
        assertEquals("2", started(GoodsClassifyDetailsActivity.class).getStringExtra("id"));

        ((Map<?, ?>) state("goods")).remove("2");   // taken off the shop
        // With id 2 gone from the server's goods map, the same tap now ends in the 商品不存在 toast.
        tap(list, "补水面膜 10片");
        waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSpecialListsItsGoodsForSaleAndOpensOne() {
        MainActivity main = startLoggedIn();
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("礼品包"));
        // click_speciataxpackage opens list 1, headed 日本, with two goods.
        // click_internationalbrands further down opens 澳大利亚 with one.
        click(main, R.id.click_speciataxpackage);
        SpeciaTaxPackageListActivity japan = next(main, SpeciaTaxPackageListActivity.class);
        View list = japan.getWindow().getDecorView();
        waitUntil(() -> texts(list).contains("日本"));
        // The texts serve as the failure message, so a failing run shows what the screen held.
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("专项礼包", "保湿面霜", "¥129.00", "¥159.00")));
        assertEquals(2, ((RecyclerView) japan.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        tap(list, "保湿面霜");
        assertEquals("1", started(GoodsClassifyDetailsActivity.class).getStringExtra("id"));
        click(main, R.id.click_internationalbrands);
        SpeciaTaxPackageListActivity australia = next(main, SpeciaTaxPackageListActivity.class);
        waitUntil(() -> texts(australia.getWindow().getDecorView()).contains("澳大利亚"));
        assertEquals(1, ((RecyclerView) australia.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theFlashSaleOpensOnTheSectionOnNowAndShowsEachSectionsGoods() {
        MainActivity main = startLoggedIn();
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("礼品包"));
        click(main, R.id.click_miaosha);
        MiaoShaActivity sale = next(main, MiaoShaActivity.class);
        View screen = sale.getWindow().getDecorView();
        // Sections start at 00:00, 10:00 and 20:00. At hour 15, for example, 15 < 20 picks 10:00
        // as the section on now.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String now = hour < 10 ? "00:00" : hour < 20 ? "10:00" : "20:00";
        RadioGroup sections = sale.findViewById(R.id.rg_section);
        // -1 is the RadioGroup value for nothing checked, so this also waits until the activity
        // has checked the section on now.
        waitUntil(() -> texts(screen).contains("马上抢") && sections.getCheckedRadioButtonId() != -1);
        assertEquals(now, ((RadioButton) sale.findViewById(sections.getCheckedRadioButtonId())).getText().toString());
        answered(sale);   // the section on now and its next page
        clickText(screen, "00:00");
        waitUntil(() -> texts(screen).contains("已抢购40%"));
        assertTrue(texts(screen).containsAll(Arrays.asList("限时抢购 抹茶饼干", "10:00", "20:00", "￥29.90")));
        answered(sale);
        clickText(screen, "20:00");
        waitUntil(() -> texts(screen).contains("黄油曲奇"));
        // The 20:00 section counts as started only from hour 20 on. Before that its goods show
        // 即将开始.
        String state = hour < 20 ? "即将开始" : "马上抢";
        assertTrue(texts(screen).containsAll(Arrays.asList("已抢购0%", "￥33.00", state)));
        // The 00:00 price must be gone, so choosing a section replaces the list rather than adding
        // to it.
        assertFalse(texts(screen).contains("￥29.90"));
        tap(screen, "黄油曲奇");
        assertEquals("5", started(GoodsClassifyDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void theCategoryTabShowsTheLevelsOfTheChosenFirstLevel() {
        MainActivity main = startLoggedIn();
        tab(main, R.id.radio2);
        // The Category tab's own view, so text searches stay within that tab.
        View tab = page(main, MainFragment2.class);
        waitUntil(() -> texts(tab).contains("面霜"));
        assertTrue(texts(tab).containsAll(Arrays.asList("美妆个护", "母婴", "食品", "护肤", "面膜")));
        click(page(tab.findViewById(R.id.banner), 0));   // its banner: type 3, a goods list
        assertEquals("111", started(GoodsClassifyListActivity.class).getStringExtra("id"));

        // The first-level list reacts to touches and not to clicks, so tapRow sends a finger down
        // and up. After the switch, 面霜 from 美妆个护 must no longer show.
        tapRow(tab, "母婴");
        waitUntil(() -> texts(tab).contains("外套"));
        assertFalse(texts(tab).contains("面霜"));
        tap(tab, "外套");
        GoodsClassifyListActivity list = opened(GoodsClassifyListActivity.class);
        // The second level 外套 opens the goods list by its own id, 221.
        assertEquals("221", list.getIntent().getStringExtra("id"));
        waitUntil(() -> texts(list.getWindow().getDecorView()).contains("儿童外套"));
    }

    @Test
    public void theCategoryTabShowsAgainWhenItsViewIsMadeAnew() {
        MainActivity main = startLoggedIn();
        tab(main, R.id.radio2);
        // Detaching and attaching the fragment destroys and rebuilds its view. The rebuilt view
        // must be filled again, or 面霜 never shows.
        MainFragment2 categories = field(main, "mainFragment2");
        main.getSupportFragmentManager().beginTransaction().detach(categories).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(categories).commitNow();
        waitUntil(() -> texts(categories.getView()).contains("面霜"));
    }

    @Test
    public void aSearchedListSortsAndFilters() {
        GoodsClassifyListActivity list = searched("面");
        View screen = list.getWindow().getDecorView();
        // The word searched for is carried into the list screen's own search box.
        assertEquals("面", ((EditText) list.findViewById(R.id.et_search)).getText().toString());
        assertTrue(order(screen, "保湿面霜", "补水面膜 10片"));
        click(list, R.id.bt_sort2);   // sales
        waitUntil(() -> order(screen, "补水面膜 10片", "保湿面霜"));
        click(list, R.id.bt_sort3);   // price, high first
        waitUntil(() -> order(screen, "保湿面霜", "补水面膜 10片"));
        click(list, R.id.bt_sort3);   // then low first
        waitUntil(() -> order(screen, "补水面膜 10片", "保湿面霜"));
        // bt_sort1 brings back the default order seen at the start.
        click(list, R.id.bt_sort1);
        waitUntil(() -> order(screen, "保湿面霜", "补水面膜 10片"));

        // Choosing the brand 森田 and confirming must leave the mask and drop the cream.
        ViewGroup drawer = openFilter(list);
        assertTrue(texts(drawer).containsAll(Arrays.asList("品牌", "花语", "森田", "适用人群")));
        clickText(drawer, "森田");
        clickText(drawer, "确定");
        waitUntil(() -> !texts(screen).contains("保湿面霜") && texts(screen).contains("补水面膜 10片"));
    }

    @Test
    public void theFilterPriceTakesAMinimumAMaximumOrBoth() {
        GoodsClassifyListActivity list = searched("面");
        View screen = list.getWindow().getDecorView();
        // From the expectations: a minimum of 100 drops the mask and a maximum of 100 drops the
        // cream, while 90 to 200 keeps only the cream. So the mask costs under 90, and the cream
        // more than 100 and at most 200.
        filterPrice(list, "100", "");
        waitUntil(() -> !texts(screen).contains("补水面膜 10片") && texts(screen).contains("保湿面霜"));
        filterPrice(list, "", "100");
        waitUntil(() -> !texts(screen).contains("保湿面霜") && texts(screen).contains("补水面膜 10片"));
        filterPrice(list, "90", "200");
        waitUntil(() -> !texts(screen).contains("补水面膜 10片") && texts(screen).contains("保湿面霜"));
        filterPrice(list, "", "");   // both empty: no price filter
        waitUntil(() -> texts(screen).contains("保湿面霜") && texts(screen).contains("补水面膜 10片"));
    }

    @Test
    public void theFilterAndLayoutButtonsWorkBeforeTheListHasCome() {
        // With the server stopped the list never arrives. The buttons below are pressed only after
        // the failed load has hidden the load icon.
        server.stop();
        GoodsClassifyListActivity list = Robolectric.buildActivity(GoodsClassifyListActivity.class,
                new Intent().putExtra("searchkey", "面")).setup().get();
        waitUntil(() -> list.findViewById(R.id.load_icon).getVisibility() == View.GONE);
        click(list, R.id.bt_sort4);
        // One titleright press must leave the list without a grid layout, even though no goods
        // have loaded.
        click(list, R.id.titleright);
        assertFalse(((RecyclerView) list.findViewById(R.id.recyclerView)).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void searchesAreKeptNewestFirstAndCleared() {
        MainActivity main = startLoggedIn();
        click(main, R.id.et_search);
        SearchActivity search = next(main, SearchActivity.class);
        // With no searches kept, the whole history block is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.historyLay).getVisibility());
        search(search, "面");
        next(search, GoodsClassifyListActivity.class);
        // The search screen finishes itself once it has opened the list.
        assertTrue(search.isFinishing());

        click(main, R.id.et_search);
        search = next(main, SearchActivity.class);
        search(search, "奶粉");
        next(search, GoodsClassifyListActivity.class);
        // The content view on home opens the same search screen as et_search.
        click(main, R.id.content);
        search = next(main, SearchActivity.class);
        View history = search.findViewById(R.id.mHistoryFlowLayout);
        // The newest search comes first.
        assertEquals(Arrays.asList("奶粉", "面"), texts(history));
        // Searching a kept word again reopens the list with it and moves it to the front, as the
        // next open shows.
        clickText(history, "面");
        assertEquals("面", next(search, GoodsClassifyListActivity.class).getIntent().getStringExtra("searchkey"));

        click(main, R.id.et_search);
        search = next(main, SearchActivity.class);
        assertEquals(Arrays.asList("面", "奶粉"), texts(search.findViewById(R.id.mHistoryFlowLayout)));
        // Clearing hides the history at once. The next open of the search screen shows it still
        // hidden, so the clearing is kept.
        click(search, R.id.delete);
        assertEquals(View.GONE, search.findViewById(R.id.historyLay).getVisibility());
        click(main, R.id.et_search);
        assertEquals(View.GONE, next(main, SearchActivity.class).findViewById(R.id.historyLay).getVisibility());
    }

    @Test
    public void allCommentsOfAGoodsAreListed() {
        MainActivity main = startLoggedIn();
        View home = main.getWindow().getDecorView();
        waitUntil(() -> texts(home).contains("婴儿奶粉 800g"));
        tap(home, "婴儿奶粉 800g");
        GoodsClassifyDetailsActivity detail = opened(GoodsClassifyDetailsActivity.class);
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("宝宝很爱喝，物流也快"));
        // evation_more leads from the detail screen's few comments to the full list.
        click(detail, R.id.evation_more);
        EvaluationActivity comments = next(detail, EvaluationActivity.class);
        View screen = comments.getWindow().getDecorView();
        waitUntil(() -> texts(screen).contains("宝宝很爱喝，物流也快"));
        assertTrue(texts(screen).containsAll(Arrays.asList("评价列表", "普通会员", "2026-01-05 10:00")));
    }

    @Test
    public void theUpgradeEntryOpensTheGiftPackages() {
        MainActivity main = startLoggedIn("13800000001");
        tab(main, R.id.radio4);
        // The upgrade entry is not shown right away, so the test waits until it is shown before
        // clicking it.
        waitUntil(() -> main.findViewById(R.id.click_upgrade).isShown());
        click(main, R.id.click_upgrade);
        ProductPackageActivity packages = next(main, ProductPackageActivity.class);
        View screen = packages.getWindow().getDecorView();
        waitUntil(() -> texts(screen).contains("母婴礼包"));
        assertTrue(texts(screen).containsAll(Arrays.asList("礼品包", "会员礼包", "￥399.00", "￥599.00")));
        tap(screen, "母婴礼包");
        ProductPackageDetailsActivity detail = opened(ProductPackageDetailsActivity.class);
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("母婴礼包"));
        // The detail screen writes the price with a space after ¥, unlike the package list.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("¥ 599.00"));
    }

    /** A goods list searched for from the home page. */
    private static GoodsClassifyListActivity searched(String word) {
        // Waits for 补水面膜 10片 whatever the word, so callers must search a word that finds it.
        MainActivity main = startLoggedIn();
        click(main, R.id.et_search);
        SearchActivity search = next(main, SearchActivity.class);
        search(search, word);
        GoodsClassifyListActivity list = next(search, GoodsClassifyListActivity.class);
        waitUntil(() -> texts(list.getWindow().getDecorView()).contains("补水面膜 10片"));
        return list;
    }

    private static void search(SearchActivity search, String word) {
        EditText box = search.findViewById(R.id.editText);
        box.setText(word);
        // Fires the keyboard's search action on the box, as pressing the search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void filterPrice(GoodsClassifyListActivity list, String min, String max) {
        ViewGroup drawer = openFilter(list);
        ((EditText) drawer.findViewById(R.id.et_min_price)).setText(min);
        ((EditText) drawer.findViewById(R.id.et_max_price)).setText(max);
        // Empty strings leave that bound unset. Confirming and settling lets the drawer close and
        // the list reload before the caller waits.
        clickText(drawer, "确定");
        settle(list);
    }

    /** Taps 筛选 once the filter groups are there, and lets the drawer slide open. */
    private static ViewGroup openFilter(GoodsClassifyListActivity list) {
        ViewGroup drawer = list.findViewById(R.id.nav_view);
        // The filter groups are filled in from the server. Opening the drawer before it has
        // children would leave nothing to choose.
        waitUntil(() -> drawer.getChildCount() > 0);
        click(list, R.id.bt_sort4);
        settle(list);
        return drawer;
    }

    /** Runs the drawer's slide: time passes and the screen draws. */
    private static void settle(Activity activity) {
        // Moves the clock on one second so the drawer's slide can run its course.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The 1×1 bitmap is only a target: drawing the decor view runs the draw pass. The idle
        // after it runs whatever that pass queued.
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean order(View root, String first, String second) {
        List<String> texts = texts(root);
        // False when either text is missing. indexOf takes the first match: with texts [A, B],
        // order(A, B) is true and order(B, A) is false.
        return texts.contains(second) && texts.indexOf(first) >= 0 && texts.indexOf(first) < texts.indexOf(second);
    }

    /** The screen the app started last, once it is that one. */
    private static Intent started(Class<?> screen) {
        waitUntil(() -> {
            // Peeks without removing, so an intent for another screen stays at the head and keeps
            // the wait from succeeding.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
        });
        // Removes the matched intent, so each call uses up exactly one started screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T opened(Class<T> screen) {
        // Built from the started intent, so the screen gets the same extras the app passed.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The shown page of the banner with that id, turned to that position. */
    private static View page(Activity activity, int bannerId, int position) {
        return page(activity.findViewById(bannerId), position);
    }

    private static View page(View banner, int position) {
        // The banner's first child is taken to be its pager. Turning without smooth scrolling and
        // then idling lays the page out at once.
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages lie side by side, so the shown page is the child whose left edge equals the
            // scroll. With pages 1080 wide, for example, the child at left 2160 matches a scroll
            // of 2160.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** Taps, with a finger, the row of a list that reports touches rather than clicks. */
    private static void tapRow(View root, String text) {
        View row = find(root, text);
        // Climbs from the text to the list's direct child, so the touch aims at the whole row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // no double tap
        // getLeft and getTop are relative to the parent, which is the list that gets the events.
        // So this is the row's centre in the list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View list = (View) row.getParent();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 50 ms after it went down, a short tap at the same point.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the page down far enough to refresh it. */
    private static void pull(View layout) {
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The finger goes down at y 10, then moves from y 60 to 410 in eight steps of 50. Each
        // event's time is offset by its y in milliseconds.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 410; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at 410 makes a pull of 400 pixels in half a second.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, x, 410, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

}

package cn.belrara.shyun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.belrara.shyun.activity.CityListActivity;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the app's launcher screen on a first run against the replacement server. It accepts
 * the privacy dialog, picks the city, then prints the texts of the home screen and writes a
 * picture of it to target/start.png. Run alone with: mvn -B test -Dtest=StartTest
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestCase {

    @Test
    public void theHomeTabShowsTheServersBannersEntriesAndGoods() throws Exception {
        MainActivity main = startApp();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        CityListActivity cities = next(main, CityListActivity.class);
        waitUntil(() -> texts(cities.getWindow().getDecorView()).contains("上海市"));
        clickText(cities.getWindow().getDecorView(), "上海市");
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(asked, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

        View home = main.getWindow().getDecorView();
        waitUntil(() -> texts(home).contains("保湿面霜"));
        List<String> texts = texts(home);
        System.out.println("Home screen: " + texts);
        assertTrue(texts.contains("上海市"));
        assertTrue(texts.contains("首页"));
        picture(main, "target/start.png");
    }

    private static void picture(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

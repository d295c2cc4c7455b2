/*
 * Opens the mall's product list and product detail screens from deep-link routes, logging in
 * before every test. rows() waits until the adapter holds exactly the expected number of items. It
 * then measures and lays the list out at a fixed 1080x1920, because a RecyclerView creates no
 * child views without a layout pass, and getChildAt would otherwise return null. name() walks a
 * fixed child path inside a laid-out row. nextStarted() pops the intent most recently started on
 * the application, so each call consumes one started activity.
 */
package com.alvelix.delivery.reportsmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.ui.MallProductDetailActivity;
import com.alvelix.delivery.ui.ProductListActivity;
import com.alvelix.delivery.ui.dialog.TablewareChooseDialog;
import com.alvelix.delivery.ui.widget.MyWebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The mall: a category's products and a product's detail, against the seed's mall products. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @BeforeClass
    public static void backend() {
        // The returned server is not kept, because these tests only read what the screens show.
        Backend.start();
    }

    @Before
    public void login() {
        Session.login("13800000001");
    }

    private static <T extends Activity> T open(Class<T> type, String route) {
        return Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(route))).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static RecyclerView rows(Activity a, int count) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waiting for the exact count, not a minimum, also confirms that the list shows nothing
        // beyond the expected products.
        assertTrue(Backend.idleUntil(() -> list.getAdapter().getItemCount() == count));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The product name of a row (card > column > name); child 0 is the list's refresh header. */
    private static String name(RecyclerView list, int row) {
        // Casts assume the row layout nests card, column and name in that order; a changed layout
        // throws ClassCastException here.
        return ((TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(row + 1)).getChildAt(0)).getChildAt(0)).getText().toString();
    }

    // The tableware category (餐具, the Home tab's sixth tile) holds 密胺餐盘 (newest) and 不锈钢托盘.
    @Test
    public void categoryListsItsProductsAndOpensOne() {
        // The __mall_id__ query parameter selects the category whose products are listed.
        ProductListActivity a = open(ProductListActivity.class, "decor://main/product_list?__mall_id__=b6e4ea75d2b448a1beacd077da395482");
        RecyclerView list = rows(a, 2);
        assertEquals("密胺餐盘", name(list, 0));
        assertEquals("不锈钢托盘", name(list, 1));
        // Child 1 is row 0, the newest product, so the started route carries that product's id, 3.
        list.getChildAt(1).performClick();
        assertEquals("decor://main/mall_product_detail?__mall_product_id__=3", nextStarted().getDataString());

        ((ViewGroup) a.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TablewareChooseDialog && dialog.isShowing());
        dialog.findViewById(R.id.btn_choose_cancel).performClick();
        assertTrue(!dialog.isShowing());

        // A seller's products (the detail's "seller products" opens this; there the banner keeps the looper busy).
        RecyclerView sellers = rows(open(ProductListActivity.class, "decor://main/product_list?__seller_id__=1"), 2);
        // The seller's list shares one product with the category list above, while its newest item
        // differs.
        assertEquals("一次性手套", name(sellers, 0));
        assertEquals("不锈钢托盘", name(sellers, 1));
    }

    @Test
    public void detailShowsTheProductImagesHtmlAndSeller() {
        MallProductDetailActivity a = open(MallProductDetailActivity.class, "decor://main/mall_product_detail?__mall_product_id__=1");
        // Waiting on the name shows that the detail request has filled the screen before the other
        // fields are read.
        assertTrue(Backend.idleUntil(() -> text(a, R.id.name).equals("不锈钢托盘")));
        assertEquals("蓉城厨具", text(a, R.id.seller));
        assertEquals("成都", text(a, R.id.address));
        assertEquals("25.00", text(a, R.id.price));
        assertEquals("个", text(a, R.id.unit));
        assertEquals("1/2", text(a, R.id.image_count));
        // The banner's first child is its ViewPager, and paging it updates the image counter from
        // 1/2 to 2/2.
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.convenientBanner)).getChildAt(0);
        pager.setCurrentItem(1);
        assertEquals("2/2", text(a, R.id.image_count));

        MyWebView html = a.findViewById(R.id.detail_info);
        // The HTML body is loaded with loadDataWithBaseURL, so the WebView shadow's last call
        // holds the text checked below.
        a.findViewById(R.id.detail).performClick();
        assertEquals(View.VISIBLE, html.getVisibility());
        String loaded = shadowOf((android.webkit.WebView) html.getView()).getLastLoadDataWithBaseURL().data;
        assertTrue(loaded, loaded.contains("加厚不锈钢托盘"));

        // The call button starts an ACTION_DIAL intent whose tel: URI is the seller's phone,
        // without placing the call.
        a.findViewById(R.id.call_phone).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02861112222", dial.getDataString());

        // The seller products button routes to the same list opened by seller id in the first
        // test.
        a.findViewById(R.id.seller_product).performClick();
        Intent sellers = nextStarted();
        assertEquals("decor://main/product_list?__seller_id__=1", sellers.getDataString());
    }
}

/*
 * Robolectric tests of the driver-side tab set. Each test logs in with its own account, or stays
 * logged out, and opens its own host, because the accounts differ in the mall grid and in the
 * items they have rights to. Screen reads each tab's visible text and taps items by text. The
 * queued started activities are then matched against the expected route or class. The server is
 * started once for the class; no test here reads its store, so the returned server is dropped.
 */
package com.alvelix.delivery.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.R;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.biz.tab.HomeTabFragment;
import com.alvelix.delivery.ui.AboutActivity;
import com.alvelix.delivery.ui.AccountLoginActivity;
import com.alvelix.delivery.ui.BluetoothSettingActivity;
import com.alvelix.delivery.ui.MainTabActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The driver tabs against the stand-in: home, delivery, finance, my. */
@RunWith(RobolectricTestRunner.class)
public class DriverTabsTest {

    @BeforeClass
    public static void backend() {
        // The returned StubServer is not kept, since no test here looks into its store.
        Backend.start();
    }

    @Test
    public void homeListsTheDaysTransportsUnderTheDriversHeader() {
        // The login must come before openHost so that the host is built for this driver.
        Session.login("13800000002");
        MainTabActivity host = Screen.openHost();
        HomeTabFragment home = (HomeTabFragment) host.currentTab();
        // transports 1 and 2 of the seed: this driver's, PSZT00=2 (on the way), SHZT00=1 (verified)
        assertTrue(Backend.idleUntil(() -> home.getAdapter().getItemCount() == 2
                && Screen.text(home.getView()).contains("清源餐具消毒配送有限公司")));
        String header = Screen.text(home.getView());
        assertTrue(header, header.contains("李师傅") && header.contains("成都市武侯区工业园8号"));
        // This account's home hides the mall grid (GONE), so collect skips it and its texts never
        // reach Screen.text. The account in the next test shows it.
        assertEquals(View.GONE, home.getView().findViewById(R.id.mall_list).getVisibility());

        // the rows bind on the next frame; the newest (transport 2) comes first
        XRecyclerView list = home.getRecyclerView();
        // The header can be shown before the list rows are bound, so the wait is repeated for a
        // row's own text before tapping it.
        assertTrue(Backend.idleUntil(() -> Screen.text(list).contains("湘里人家")));
        Screen.tap(list, "湘里人家");
        // The route carries transport 2's transport, loading and restaurant ids as three query
        // parameters, and the whole string must match.
        assertTrue(Screen.opens("decor://main/map_nav?__transport_id__=2&__loading_id__=1&__restaurant_id__=2"));
        // Clicked through its view id rather than through Screen.tap.
        home.getView().findViewById(R.id.wait_delivery).performClick();
        assertTrue(Screen.opens("decor://main/order_list"));
    }

    @Test
    public void homeOfAnAccountWithTheMallShowsTheMallGrid() {
        Session.login("13800000001");
        HomeTabFragment home = (HomeTabFragment) Screen.openHost().currentTab();
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.mall_list).getVisibility());
        Screen.tap(home.getView(), "餐具");
        // The route carries the mall id of the tapped grid item.
        assertTrue(Screen.opens("decor://main/product_list?__mall_id__=b6e4ea75d2b448a1beacd077da395482"));
    }

    @Test
    public void deliveryTabShowsOnlyTheItemsTheDriverHasRightsTo() {
        Session.login("13800000002");
        MainTabActivity host = Screen.openHost();
        View tab = Screen.pick(host, "配送中心").getView();
        String shown = Screen.text(tab);
        for (String item : new String[] {"配送订单", "装车单", "配送", "清点回收", "单据审核", "查询", "店存查询"}) {
            // The trailing newline makes each item match only a text view whose text ends with it.
            // For example, "配送\n" is not found inside "配送订单\n", so the short item 配送 must be a row
            // of its own.
            assertTrue(item, shown.contains(item + "\n"));
        }
        for (String item : new String[] {"店铺维护", "预警", "盘点", "餐厅配送统计", "应收汇总"}) {
            // Without a newline these checks are stricter: any visible text that merely contains
            // the item fails the test.
            assertFalse(item, shown.contains(item));
        }
        Screen.tap(tab, "店存查询");
        assertTrue(Screen.opens("decor://main/store_remainder_status"));
    }

    @Test
    public void financeTabShowsItsFiveItemsToAManager() {
        Session.login("13800000001");
        View tab = Screen.pick(Screen.openHost(), "财务").getView();
        // Exact equality checks the header, all five items, their order, and that nothing else
        // visible in the tab has text.
        assertEquals("财务管理\n对账单\n对账单查询\n收款单\n收款查询\n缴款列表\n", Screen.text(tab));
        Screen.tap(tab, "收款查询");
        assertTrue(Screen.opens("decor://main/receipt_list"));
    }

    @Test
    public void myTabLoggedOutOffersTheLogin() {
        // This test makes no login call; it expects the logged-out rows of 我的.
        View tab = Screen.pick(Screen.openHost(), "我的").getView();
        Screen.tap(tab, "登录/注册");
        assertTrue(Screen.opens("decor://main/login"));
        Screen.tap(tab, "意见反馈");
        Intent login = Screen.opened(i -> "mybank://login/account".equals(i.getDataString()));
        // Setting the package limits resolveActivity to this app's own manifest. The next
        // assertion thereby checks that this uri resolves to AccountLoginActivity.
        login.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(AccountLoginActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(login, 0).activityInfo.name);
    }

    @Test
    public void myTabLoggedInShowsTheAccountAndOpensItsRows() {
        Session.login("13800000002");
        View tab = Screen.pick(Screen.openHost(), "我的").getView();
        String shown = Screen.text(tab);
        // Name, phone and expiry must sit in this order, each on its own text view.
        assertTrue(shown, shown.contains("李师傅\n13800000002\n到期时间：2030-12-31"));
        Screen.tap(tab, "设置");
        assertTrue(Screen.opens("decor://main/my_info"));
        Screen.tap(tab, "关于我们");
        assertTrue(Screen.opens(AboutActivity.class));
        Screen.tap(tab, "蓝牙打印设置");
        assertTrue(Screen.opens(BluetoothSettingActivity.class));
    }
}

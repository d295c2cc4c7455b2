/*
 * Runs print jobs as a started service. onStartCommand picks a data maker from the intent's action
 * and bean, reads the paper width on the main thread, and hands the job to a single worker thread.
 * The worker renders the bytes, writes them through the shared PrintQueue, posts a toast event
 * with the outcome, and asks the main thread to stop this start id. Jobs run in the order they
 * arrive, and an intent that matches no maker is dropped at once.
 */
package com.alvelix.delivery.biz.bluetooth;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.alvelix.delivery.biz.bluetooth.print.PrintMsgEvent;
import com.alvelix.delivery.biz.bluetooth.print.PrintQueue;
import com.alvelix.delivery.biz.bluetooth.print.PrintUtil;
import com.alvelix.delivery.biz.bluetooth.print.bean.InventoryPrintBean;
import com.alvelix.delivery.biz.bluetooth.print.bean.PrintBean;
import com.alvelix.delivery.biz.bluetooth.print.bean.StatementPrintBean;
import com.alvelix.delivery.biz.bluetooth.printutil.DeliveryPrintDataMaker;
import com.alvelix.delivery.biz.bluetooth.printutil.InventoryPrintDataMaker;
import com.alvelix.delivery.biz.bluetooth.printutil.PrintDataMaker;
import com.alvelix.delivery.biz.bluetooth.printutil.StatementPrintDataMaker;
import com.alvelix.delivery.common.utils.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Prints the bean in extra "printbean" on the saved printer: a delivery slip, a statement or an
 * inventory, by action. Jobs run one after another off the main thread; each ends with a
 * {@link PrintMsgEvent} of type 2.
 */
public class BtService extends Service {

    public static final String ACTION_PRINT_TEST = "action_print_test";
    public static final String ACTION_PRINT_STATEMENT = "action_print_statement";
    public static final String ACTION_PRINT_INVENTORY = "action_print_inventory";
    public static final String EXTRA_PRINT_BEAN = "printbean";

    /**
     * A single thread, so two jobs never write at the same time and they print in the order they
     * were started.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent, or an action whose bean has the wrong type, yields no maker, and that
        // start is stopped right away.
        final PrintDataMaker maker = intent == null ? null : makerFor(intent);
        if (maker == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Read here, before queuing, so each job uses the width saved at the moment it was
        // started.
        final int width = PrintUtil.getBluetoothPrintWidth(this);
        worker.execute(() -> {
            String msg;
            try {
                List<byte[]> data = maker.getPrintData(width);
                PrintQueue.getQueue(this).print(data);
                msg = "打印完成";
            } catch (Exception e) {
                msg = "打印失败，请检查打印机";
            }
            EventBus.getDefault().post(new PrintMsgEvent(PrintMsgEvent.TYPE_TOAST, msg));
            // stopSelf(startId) stops the service only if this is the latest start, so an earlier
            // job that finishes does not end it while later jobs wait.
            main.post(() -> stopSelf(startId));
        });
        return START_NOT_STICKY;
    }

    private PrintDataMaker makerFor(Intent intent) {
        Serializable bean = intent.getSerializableExtra(EXTRA_PRINT_BEAN);
        // The money switch counts as on when it was never saved, and only the exact value on turns
        // it on.
        boolean printMoney = "on".equals(SharePreferenceUtils.getDataFromSharePreference("decor",
                "__money_print_swicher__", "on"));
        String action = intent.getAction();
        if (ACTION_PRINT_TEST.equals(action) && bean instanceof PrintBean) {
            return new DeliveryPrintDataMaker((PrintBean) bean, printMoney);
        } else if (ACTION_PRINT_STATEMENT.equals(action) && bean instanceof StatementPrintBean) {
            return new StatementPrintDataMaker((StatementPrintBean) bean, printMoney);
        } else if (ACTION_PRINT_INVENTORY.equals(action) && bean instanceof InventoryPrintBean) {
            return new InventoryPrintDataMaker((InventoryPrintBean) bean);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}

/*
 * Stand-in for the car device's Bluetooth radio, on Robolectric's Bluetooth shadows: it puts the
 * car's Bluetooth unit (stubs/com/app/smt/stub/CarBluetoothUnit.java, the frames it takes and
 * answers) on the air. It is here among the test sources, not in stubs/, because Robolectric's
 * shadows are test-scope and stubs/ is compiled with the program.
 */
package com.app.smt.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.app.smt.stub.CarBluetoothUnit;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * While in range and not linked it advertises its MAC and name to every running LE scan. A GATT
 * connection the app opens to its MAC comes up a moment later and offers the service and
 * notifying characteristic the app's BluetoothController looks for. What the app writes goes to
 * the unit; the unit's answers come back as notifications, from the radio's own thread as a real
 * stack delivers them. outOfRange() loses the link.
 */
public final class BleCarRadio {

    private static final UUID SERVICE = UUID.fromString("00AABBA1-0000-1000-8000-00805F9B34FB");
    private static final UUID DATA = UUID.fromString("0000FB90-0000-1000-8000-00805F9B34FB");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    private final CarBluetoothUnit unit;
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final ExecutorService air = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "BleCarRadio");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean inRange = true;
    private volatile boolean on = true;
    private volatile Link link;
    private volatile boolean seen;
    private volatile boolean refusing;
    /** Every GATT handle the app opened to the unit, in order. */
    final List<BluetoothGatt> opened = new CopyOnWriteArrayList<>();

    public BleCarRadio(CarBluetoothUnit unit) {
        this.unit = unit;
        adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(unit.mac());
        shadowOf(device).setName(unit.name());
        shadowOf(device).setGattConnectionInterceptor(this::opened);
        Thread advertiser = new Thread(this::advertise, "BleCarRadio-advertising");
        advertiser.setDaemon(true);
        advertiser.start();
    }

    /** The car goes out of range (or comes back): the link, if any, is lost. */
    public void outOfRange(boolean out) {
        inRange = !out;
        Link l = link;
        if (out && l != null) {
            run(l::lost);
        }
    }

    public boolean inRange() {
        return inRange;
    }

    /** Connection attempts fail from now on, as Android reports a failed attempt: status 133. */
    public void refuseConnections() {
        refusing = true;
    }

    /** Whether the app holds a link to the unit now. */
    public boolean linked() {
        Link l = link;
        return l != null && l.up;
    }

    /** Whether a scan has seen its advertising yet. */
    public boolean seen() {
        return seen;
    }

    private void run(Runnable r) {
        try {
            air.execute(r);
        } catch (RejectedExecutionException e) {
            // switched off
        }
    }

    /** Switches the radio off for good (end of a test). */
    public void close() {
        on = false;
        air.shutdownNow();
    }

    /** Every 200 ms: advertising while unlinked; every second, the unit's report while linked. */
    private void advertise() {
        for (int tick = 1; on; tick++) {
            Link l = link;
            if (l != null && l.up) {
                if (tick % 5 == 0) {
                    run(l::report);
                }
            } else if (inRange) {
                List<BluetoothAdapter.LeScanCallback> scans;
                try {
                    scans = new ArrayList<>(shadowOf(adapter).getLeScanCallbacks());
                } catch (ConcurrentModificationException e) {
                    scans = new ArrayList<>();
                }
                for (BluetoothAdapter.LeScanCallback scan : scans) {
                    scan.onLeScan(device, -60, new byte[0]);
                    seen = true;
                }
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The app called connectGatt for this device: the link comes up once it has the handle. */
    private void opened(BluetoothGatt gatt) {
        opened.add(gatt);
        ShadowBluetoothGatt s = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic data = characteristic();
        data.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(data);
        s.addDiscoverableService(service);
        s.allowCharacteristicNotification(data);
        Link l = new Link(gatt, s.getGattCallback());
        s.setGattCallback(l);
        link = l;
        run(() -> {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            if (refusing) {
                l.app.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
            } else if (inRange && link == l) {
                s.setWriteCharacteristicResult(BluetoothGatt.GATT_SUCCESS);
                s.notifyConnection(unit.mac());
            }
        });
    }

    private static BluetoothGattCharacteristic characteristic() {
        return new BluetoothGattCharacteristic(DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    /** One GATT connection: between the shadow and the app's callback. */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        volatile boolean up;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        /** The radio drops the link. */
        void lost() {
            if (up) {
                shadowOf(gatt).notifyDisconnection(unit.mac());
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            if (state == BluetoothProfile.STATE_CONNECTED) {
                up = true;
                unit.connected();
            } else if (up) {
                // a link goes down once: the app's disconnect() inside this callback is not a second one
                up = false;
                shadowOf(gatt).setWriteCharacteristicResult(BluetoothGatt.GATT_FAILURE);
            } else {
                return;
            }
            app.onConnectionStateChange(g, status, state);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] frame = c.getValue().clone();
            app.onCharacteristicWrite(g, c, status);
            run(() -> answer(frame));
        }

        private void answer(byte[] frame) {
            if (!up) {
                return;
            }
            List<byte[]> out = unit.written(frame);
            if (out == null) {
                lost();
                return;
            }
            for (byte[] f : out) {
                send(f);
            }
        }

        void report() {
            byte[] f = unit.report();
            if (up && f != null) {
                send(f);
            }
        }

        private void send(byte[] frame) {
            BluetoothGattCharacteristic n = characteristic();
            n.setValue(frame);
            app.onCharacteristicChanged(gatt, n);
        }
    }
}

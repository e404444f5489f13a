/*
 * Wraps Android BLE in one shared instance: initBLE gets the default adapter, scans post each
 * named device to the registered Handler, and the connect variants open a GATT connection whose
 * callback drives everything after. On connect the callback sends message 3 and starts service
 * discovery, which calls findService to pick the traffic characteristic, request a larger MTU,
 * enable notifications and send message 6. From then on write and read use the static gatt and
 * characteristic, incoming notifications arrive as message 4 with a hex string, and disconnects
 * send message 5. setServiceHandler is expected before any connect, since the connection callbacks
 * send to that handler.
 */
package com.app.smt.bleutil;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.utils.Constants;

import java.util.Iterator;
import java.util.List;

public class BluetoothController {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static BluetoothController instance = null;
    private BluetoothAdapter bleAdapter;
    /**
     * Static and shared with bleGattCharacteristic: write, read and getRetuesStype act only while
     * both are non-null.
     */
    static BluetoothGatt bleGatt;
    public String TAG = "BluetoothController";
    private Handler serviceHandler;
    static BluetoothGattCharacteristic bleGattCharacteristic;
    /**
     * Set back to true each time a scan starts.
     */
    public static boolean stopStype=true;
    /**
     * Stored by the connect methods and echoed in the bundles of messages 3 and 6; connect(String)
     * also compares deviceAddress to decide whether to reuse the existing gatt.
     */
    private String deviceAddress,deviceName;

    private BluetoothController() {

    }

    public static BluetoothController getInstance() {
        if (instance == null) {
            instance = new BluetoothController();
        }
        return instance;
    }

    /**
     * Returns false on hardware with no Bluetooth adapter; scan and connect methods dereference
     * bleAdapter, so this must succeed first.
     */
    public boolean initBLE() {
        bleAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bleAdapter == null) {
            return false;
        }
        return true;
    }

    public void setServiceHandler(Handler handler) {
        this.serviceHandler = handler;
    }


    /**
     * Also queues message 1 on the handler 3000 ms after the start; without a handler nothing
     * marks that point and scanning runs until stopScanBLE.
     */
    public void startScanBLE() {
        stopStype=true;
        bleAdapter.startLeScan(bleScanCallback);
        if (serviceHandler != null) {
            serviceHandler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    public void stopScanBLE() {
        bleAdapter.stopLeScan(bleScanCallback);
    }

    /**
     * Results with a null or empty name are dropped; each other result becomes message 2 with the
     * BluetoothDevice as obj, so one device can be reported several times.
     */
    BluetoothAdapter.LeScanCallback bleScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
            String name = bluetoothDevice.getName();
            if (name != null && serviceHandler != null && !name.isEmpty()) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = bluetoothDevice;
                serviceHandler.sendMessage(msg);
            }
        }
    };

    /**
     * When no adapter is held yet, tries initBLE once and returns false if the hardware has none.
     */
    public boolean isBleOpen() {
        if (bleAdapter == null) {
            initBLE();
            return bleAdapter != null && bleAdapter.isEnabled();
        } else {
            return bleAdapter.isEnabled();
        }
    }

    /**
     * Drops any current gatt before reconnecting; this variant alone passes autoConnect true, so
     * the stack waits for the device to appear instead of making one direct attempt.
     */
    public void connect(EntityDevice device) {
        deviceAddress = device.getAddress();
        deviceName = device.getName();
        Log.e("connect","deviceAddress:"+deviceAddress);
        Log.e("connect","deviceName:"+deviceName);
        BluetoothDevice localBluetoothDevice = bleAdapter.getRemoteDevice(device.getAddress());
        if (bleGatt != null) {
            bleGatt.disconnect();
            bleGatt = null;
        }
        if (bleGattCallback != null)
        {
            Log.e("connect","bleGattCallback:-----");
            bleGatt = localBluetoothDevice.connectGatt(TjbApp.getInstance(), true, bleGattCallback);
        }
    }


    /**
     * Connects by address with autoConnect false; clears Constants.mBleConnect and blanks the
     * name, so the bundles in messages 3 and 6 carry an empty name, and logs a marker to the
     * fragment's bleStringList.
     */
    public void connectV(String device) {
        Constants.mBleConnect=false;
        deviceAddress = device;
        deviceName = "";
        BluetoothDevice localBluetoothDevice = bleAdapter.getRemoteDevice(device);
        if (bleGatt != null) {
            bleGatt.disconnect();
            bleGatt = null;
        }
        Log.d(TAG, "设备没找到，不能连接");
        if (bleGattCallback!=null){
            ForgSmtCarHomeFragment.bleStringList.add("getInstance---:");
            bleGatt = localBluetoothDevice.connectGatt(TjbApp.getInstance(), false, bleGattCallback);
        }else{
            ForgSmtCarHomeFragment.bleStringList.add("连接失败:");
        }
    }


    /**
     * Same flow as connectV but takes a device object and keeps its name for the later bundles.
     */
    public void connect(BluetoothDevice device) {
        Constants.mBleConnect=false;
        deviceAddress = device.getAddress();
        deviceName = device.getName();
        BluetoothDevice localBluetoothDevice = bleAdapter.getRemoteDevice(device.getAddress());
        if (bleGatt != null) {
            bleGatt.disconnect();
            bleGatt = null;
        }
        if (bleGattCallback != null) {
            bleGatt = localBluetoothDevice.connectGatt(TjbApp.getInstance(), false, bleGattCallback);
        }
    }

    /**
     * Returns false without an adapter or address. If the address equals the last one and a gatt
     * exists, asks that gatt to reconnect and returns its answer; otherwise opens a new connection
     * and returns true once it is requested, not once it is established.
     */
    public boolean connect(final String address) {
        if (bleAdapter == null ||address == null) {
            Log.d(TAG, "BluetoothAdapter不能初始化 or 未知 address.");
            return false;
        }
        // 之前已经连接，尝试重用
        if (deviceAddress != null && address.equals(deviceAddress)&& bleGatt != null) {
            Log.d(TAG, "尝试使用现在的 mBluetoothGatt连接.");
            if (bleGatt.connect()) {
                return true;
            } else {
                return false;
            }
        }
        final BluetoothDevice device = bleAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.d(TAG, "设备没找到，不能连接");
            return false;
        }
        bleGatt = device.connectGatt(TjbApp.getInstance(), false, bleGattCallback);
        Log.d(TAG, "尝试新的连接.");
        deviceAddress = address;
        return true;
    }


    // Implements callback methods for GATT events that the app cares about.  For example,
    // connection change and services discovered.
    public BluetoothGattCallback bleGattCallback = new BluetoothGattCallback() {
        // The payload is logged, added to bleStringList as raw text, and sent as message 4 in hex,
        // e.g. bytes 0x01 0xAB become "01 AB ".
        public void onCharacteristicChanged(BluetoothGatt paramAnonymousBluetoothGatt, BluetoothGattCharacteristic paramAnonymousBluetoothGattCharacteristic) {
            byte[] arrayOfByte = paramAnonymousBluetoothGattCharacteristic.getValue();
            Log.e("arrayOfByte", "arrayOfByte........2........." + bytesToString(arrayOfByte));
            if (serviceHandler != null) {
                Message msg = new Message();
                msg.what = 4;
                String arrayOfByteString=new String(arrayOfByte);
                Log.e("arrayOfByteString", "arrayOfByteString......arrayOfByteString........." + arrayOfByteString);

                if (ForgSmtCarHomeFragment.bleStringList != null)
                    ForgSmtCarHomeFragment.bleStringList.add("arrayOfByteString："+arrayOfByteString);
                msg.obj = bytesToString(arrayOfByte);
                serviceHandler.sendMessage(msg);
            }
            Log.e("TEST", bytesToString(arrayOfByte) + "........1.........");
        }

        ;

        public void onCharacteristicRead(BluetoothGatt paramAnonymousBluetoothGatt, BluetoothGattCharacteristic paramAnonymousBluetoothGattCharacteristic, int oldStatus) {
            Log.e("onCharacteristicRead", "oldStatusdddd:eee........2.........");
        }

        ;

        public void onCharacteristicWrite(BluetoothGatt paramAnonymousBluetoothGatt, BluetoothGattCharacteristic paramAnonymousBluetoothGattCharacteristic, int oldStatus) {
            Log.e("onCharacteristicWrite", "oldStatusdddd:........3.........");
        }

        ;

        // Despite their names, oldStatus is the GATT operation status and newStatus the new
        // connection state, as in the callback's signature.
        public void onConnectionStateChange(BluetoothGatt gatt, int oldStatus, int newStatus) {
            Log.e("onConnectionStateChange", "oldStatus=========9==========:" + oldStatus + "  newStatus:" + newStatus + "........4.........");
            String ret = "";
            ret += oldStatus + ".." + newStatus;

            // Status 133 is handled as a disconnect whatever the state. It sends message 5,
            // disconnects and closes the handle.
            if (oldStatus == 133) {
                ret += "=/="+"断开连接" ;
                ForgSmtCarHomeFragment.bleStringList.add(ret);
                serviceHandler.sendEmptyMessage(5);
                gatt.disconnect();
                gatt.close();
                if (bleGatt == gatt) {
                    bleGatt = null;
                }
            } else if (newStatus == BluetoothProfile.STATE_CONNECTED) {
                ret += "=="+"连接成功";
                Message msg = new Message();
                msg.what = 3;
                Bundle bundle = new Bundle();
                bundle.putString("address", deviceAddress);
                bundle.putString("name", deviceName);
                msg.obj = bundle;
                serviceHandler.sendMessage(msg);
                gatt.discoverServices();
                ForgSmtCarHomeFragment.bleStringList.add(ret);
            } else if (newStatus == BluetoothProfile.STATE_DISCONNECTED) {
                ret += "=="+"断开连接0";
                ForgSmtCarHomeFragment.bleStringList.add(ret);
                serviceHandler.sendEmptyMessage(5);
                gatt.disconnect();
                gatt.close();
                if (bleGatt == gatt) {
                    bleGatt = null;
                }
            } else if (oldStatus == 0&&newStatus!=3&&newStatus!=0) {
                gatt.disconnect();
            }else {
                ret += "=="+"断开连接";
                ForgSmtCarHomeFragment.bleStringList.add(ret);
                serviceHandler.sendEmptyMessage(5);
                gatt.disconnect();
                gatt.close();
            }
        }

        public void onDescriptorRead(BluetoothGatt paramAnonymousBluetoothGatt, BluetoothGattDescriptor paramAnonymousBluetoothGattDescriptor, int paramAnonymousInt) {
            Log.e("onConnectionStateChange", "onServicesDiscovered=========23========:");
        }

        public void onDescriptorWrite(BluetoothGatt paramAnonymousBluetoothGatt, BluetoothGattDescriptor paramAnonymousBluetoothGattDescriptor, int paramAnonymousInt) {
                Log.e("onDescriptorWrite","paramAnonymousInt:"+paramAnonymousInt);
        }



        public void onReadRemoteRssi(BluetoothGatt paramAnonymousBluetoothGatt, int paramAnonymousInt1, int paramAnonymousInt2) {
            Log.e("onConnectionStateChange", "onServicesDiscovered=========22========:");
        }

        public void onReliableWriteCompleted(BluetoothGatt paramAnonymousBluetoothGatt, int paramAnonymousInt) {
            Log.e("onConnectionStateChange", "onServicesDiscovered=========21========:");
        }

        // Sets Constants.mVerificationStype and passes every discovered service to findService.
        public void onServicesDiscovered(BluetoothGatt gatt, int oldStatus) {
            ForgSmtCarHomeFragment.bleStringList.add("onServicesDiscovered----3---");
            Constants.mVerificationStype=true;
            Log.e("onConnectionStateChange", "onServicesDiscovered=========9==========:");
            findService(gatt.getServices());
        }
    };


    /**
     * Writes each byte as two uppercase hex digits plus a space, e.g. {0x0F, (byte) 0xA0} gives
     * "0F A0 "; the 0xFF mask keeps negative bytes from indexing below zero, and an empty array
     * gives "".
     */
    public static String bytesToString(byte[] data) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[data.length * 2];
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < data.length; j++) {
            int v = data[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            sb.append(hexChars[j * 2]);
            sb.append(hexChars[j * 2 + 1]);
            sb.append(' ');
        }
        return sb.toString();
    }

    /**
     * Returns false when not ready; otherwise returns whether the stack accepted the write
     * request, not whether the device received it.
     */
    public boolean write(byte[] data) {
        if (bleGattCharacteristic != null && bleGatt != null) {
            bleGattCharacteristic.setValue(data);
            boolean write = bleGatt.writeCharacteristic(bleGattCharacteristic);
            return write;
        } else {
            return false;
        }
    }


    /**
     * True once a gatt is held and findService has found the characteristic, the same test write
     * and read use.
     */
    public boolean getRetuesStype() {
        if (bleGattCharacteristic != null && bleGatt != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The value comes back through onCharacteristicRead, which only logs it.
     */
    public void read(){
        if (bleGattCharacteristic != null && bleGatt != null) {
            ForgSmtCarHomeFragment.bleStringList.add("读取------");
            bleGatt.readCharacteristic(bleGattCharacteristic);
        }
    }

    /**
     * Same path as write(byte[]) but stores the string through setValue(String) and logs it to
     * bleStringList first.
     */
    public boolean write(String data) {
        if (bleGattCharacteristic != null && bleGatt != null) {
            ForgSmtCarHomeFragment.bleStringList.add("传输数据:"+data);
            bleGattCharacteristic.setValue(data);
            boolean write = bleGatt.writeCharacteristic(bleGattCharacteristic);
            return write;
        } else {
            return false;
        }
    }

    /**
     * Sets Constants.mDisconnectBle, disconnects and drops both gatt and adapter, so initBLE or
     * isBleOpen has to run again before scanning or connecting; returns false when no gatt was
     * held. Closing is left to the disconnected branch of the state callback.
     */
    public boolean bleDisconnect() {
        Log.e("bleDisconnect", "bleDisconnect:");
        if (bleGatt != null) {
            Constants.mDisconnectBle = true;
            bleGatt.disconnect();
            bleGatt = null;
            bleAdapter = null;
            Log.e("disconnect", "disconnect:---");
        } else {
            return false;
        }
        return true;
    }

    /**
     * Looks only inside the first service with the first UUID and takes its first characteristic
     * with the second, the same strings as SampleGattAttributes; if nothing matches, the static
     * bleGattCharacteristic keeps whatever it held before.
     */
    public void findService(List<BluetoothGattService> paramList) {
        Iterator<BluetoothGattService> iterator = paramList.iterator();
        Log.e("findService", "findService==========" + iterator.hasNext());
        while (iterator.hasNext()) {
            BluetoothGattService bluetoothGattService = iterator.next();
            Log.e("findService", "localBluetoothGattService==========" + bluetoothGattService.getUuid());
            if (bluetoothGattService.getUuid().toString().equalsIgnoreCase("00AABBA1-0000-1000-8000-00805F9B34FB")) {
                List<BluetoothGattCharacteristic> localList = bluetoothGattService.getCharacteristics();
                Iterator<BluetoothGattCharacteristic> iterator1 = localList.iterator();
                while (iterator1.hasNext()) {
                    BluetoothGattCharacteristic localBluetoothGattCharacteristic = (BluetoothGattCharacteristic)iterator1.next();
                    Log.e("getUuid", "getUuid==========" + localBluetoothGattCharacteristic.getUuid());
                    if (localBluetoothGattCharacteristic.getUuid().toString().equalsIgnoreCase("0000FB90-0000-1000-8000-00805F9B34FB")) {
                        this.bleGattCharacteristic = localBluetoothGattCharacteristic;
                        break;
                    }
                }
                // 只处理第一个匹配的服务
                break;
            }
        }
        Log.e("findService","stye==============findService=======:");
        // Only the acceptance of the 133-byte MTU request is logged; the 1.5 s sleep then blocks
        // this thread so the MTU exchange can finish before descriptor writes, as the GATT client
        // handles one request at a time.
        boolean  stye =bleGatt.requestMtu(133);
        Log.e("onCharacteristicWrite","stye===============stye===========================:" + stye);
        try
        {
            Thread.sleep(1500L);
        }
        catch (InterruptedException localInterruptedException)
        {
            localInterruptedException.printStackTrace();
        }
        if (bleGattCharacteristic != null) {
            setCharacteristicNotification(bleGattCharacteristic, true);
        }
        // Message 6 goes out whether or not the characteristic was found; getRetuesStype tells the
        // handler which.
        String retStr = "==可以发送数据";
        Message msg = new Message();
        msg.what = 6;
        Bundle bundle = new Bundle();
        bundle.putString("address", deviceAddress);
        bundle.putString("name", deviceName);
        msg.obj = bundle;
        serviceHandler.sendMessage(msg);
        ForgSmtCarHomeFragment.bleStringList.add(retStr);
    }

    /**
     * Enables local delivery of notifications, then writes ENABLE_NOTIFICATION_VALUE to every
     * descriptor of the characteristic, not only the client configuration one; returns early
     * without an adapter or gatt.
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic bluetoothGattCharacteristic, boolean enabled) {
        if (bleAdapter == null || bleGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        boolean isEnableNotification = this.bleGatt.setCharacteristicNotification(bluetoothGattCharacteristic, enabled);
        Log.e("isEnableNotification", "isEnableNotification======" + isEnableNotification);
        // 写入描述符以开启通知
        if (isEnableNotification) {
            List descriptorList = bluetoothGattCharacteristic.getDescriptors();
            if ((descriptorList != null) && (descriptorList.size() > 0)) {
                Iterator iterator = descriptorList.iterator();
                while (iterator.hasNext()) {
                    BluetoothGattDescriptor localBluetoothGattDescriptor = (BluetoothGattDescriptor) iterator.next();
                    localBluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    this.bleGatt.writeDescriptor(localBluetoothGattDescriptor);
                }
            }
        }
    }
}

package base.library.droidTool.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

import base.library.droidTool.DroidTool;
import base.library.droidTool.dtlib.ItemList;
import britevo.response.savethechildren.bangladesh.R;

/**
 * Bluetooth receipt printers (paired SPP devices speaking ESC/POS, 58 mm paper: 32 characters
 * or 384 dots a line): lists the paired devices, connects to the chosen one and prints text and
 * images on it.
 */
public class DroidTooth {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int PRINTER_DOTS = 384;

    public interface bluetoothClick {
        void onClick(Object item, int position);
    }

    public interface socketConnectionListener {
        void onConnect(boolean isSuccess, String msg);
    }

    DroidTool dt;
    private BluetoothDevice device;
    private OutputStream outputStream;
    public BluetoothSocket mBluetoothSocket;

    public DroidTooth(DroidTool dt) {
        this.dt = dt;
    }

    private BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothEnable() {
        return adapter() != null && adapter().isEnabled();
    }

    /** Asks the user to turn Bluetooth on; the answer comes to onActivityResult as request 2. */
    public void enableBluetooth() {
        ((Activity) dt.c).startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
    }

    /** The paired devices. */
    public ArrayList<DroidToothDevice> getDevices() {
        ArrayList<DroidToothDevice> devices = new ArrayList<>();
        if (adapter() != null) {
            for (BluetoothDevice d : adapter().getBondedDevices()) {
                devices.add(new DroidToothDevice(d.getName(), d.getAddress()));
            }
        }
        return devices;
    }

    /** Lists the devices in a dialog; a tapped row goes to the listener. */
    public void showAllDevices(int recyclerViewId, int noDataViewId, ArrayList<DroidToothDevice> devices,
                               int dialogLayoutId, int rowLayoutId, int iconResId, final bluetoothClick listener) {
        View view = dt.popup.popupDialogWithoutTitle2(dialogLayoutId, true);
        dt.setModalView(view);
        ItemList list = new ItemList(dt);
        list.set(recyclerViewId, devices, rowLayoutId, 0, 1, false, iconResId);
        list.showHideNoRecordMessage(dt.c, devices, recyclerViewId, noDataViewId);
        list.setRecyclerViewItemClickListener(new ItemList.onRecyclerViewItemClick() {
            @Override
            public void onItemRowClick(Object object, int position) {
                listener.onClick(object, position);
            }
        });
    }

    /** Makes the device at that address the one connectSocket connects to. */
    public void onDeviceClick(String macAddress) {
        device = adapter().getRemoteDevice(macAddress);
    }

    /** Connects to the chosen device; blocking, so callers run it off the UI thread. */
    public void connectSocket(socketConnectionListener listener) {
        try {
            mBluetoothSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            adapter().cancelDiscovery();
            mBluetoothSocket.connect();
            outputStream = mBluetoothSocket.getOutputStream();
        } catch (Exception e) {
            closeSocket(mBluetoothSocket);
            listener.onConnect(false, dt.c.getString(R.string.printer_connection_failed, e.getMessage()));
            return;
        }
        listener.onConnect(true, dt.gStr(R.string.printer_connected));
    }

    public void printFormat(byte[] cmd) {
        write(cmd);
    }

    /** ESC ! size, ESC a align (0 left, 1 centre, 2 right), the text and a line feed. */
    public void printCustom(String text, int size, int align) {
        write(new byte[]{0x1B, 0x21, (byte) size});
        write(new byte[]{0x1B, 0x61, (byte) align});
        write(text.getBytes(StandardCharsets.UTF_8));
        printNewLine();
    }

    public Bitmap getResizedBitmap(Bitmap src, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(src, newWidth, newHeight, false);
    }

    /** The QR with the id and the name written under it, centred on a printer-wide white card. */
    public Bitmap mergeBitmap(Bitmap qr, String id, String name) {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(24);
        paint.setTextAlign(Paint.Align.CENTER);
        int width = PRINTER_DOTS;
        Bitmap card = Bitmap.createBitmap(width, qr.getHeight() + 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        card.setPixels(pixels, 0, qr.getWidth(), (width - qr.getWidth()) / 2, 0, qr.getWidth(), qr.getHeight());
        canvas.drawText(id, width / 2f, qr.getHeight() + 26, paint);
        canvas.drawText(name, width / 2f, qr.getHeight() + 56, paint);
        return card;
    }

    /** Prints the image centred as an ESC/POS raster (GS v 0 mode), a dot for each dark pixel. */
    public void printPhoto(Bitmap bmp, int mode) {
        int bytesPerRow = (bmp.getWidth() + 7) / 8;
        int height = bmp.getHeight();
        byte[] raster = new byte[8 + bytesPerRow * height];
        raster[0] = 0x1D;
        raster[1] = 0x76;
        raster[2] = 0x30;
        raster[3] = (byte) mode;
        raster[4] = (byte) (bytesPerRow % 256);
        raster[5] = (byte) (bytesPerRow / 256);
        raster[6] = (byte) (height % 256);
        raster[7] = (byte) (height / 256);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                int pixel = bmp.getPixel(x, y);
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) > 127 && luminance < 128) {
                    raster[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        write(new byte[]{0x1B, 0x61, 0x01});
        write(raster);
    }

    public void printNewLine() {
        write(new byte[]{0x0A});
    }

    public void closePrinting() {
        try {
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeSocket(BluetoothSocket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void write(byte[] bytes) {
        try {
            outputStream.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

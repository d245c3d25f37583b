package com.alnofen.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Net play link to one peer over TCP (Wi-Fi) or Bluetooth RFCOMM. Connecting and reading run on a
 * background thread, writing on a sender thread; events go to the handler: 1 connected, 2 closed
 * (arg1 1 connect failed, 2 the peer speaks another protocol, 0 closed), 3 resume, 4 reset,
 * 5 the peer's saved state (byte[] in obj). A local disconnect() reports nothing to its own handler.
 *
 * Stream: each side first writes MAGIC and VERSION (two ints) and checks the peer's; then every
 * message is a type byte (3, 4 or 5), a state (5) followed by its length (int) and its bytes.
 */
public class NetplayConnection {
    public static int WIFI_PORT = 5555;
    static final UUID BT_UUID = UUID.fromString("a53e448d-418c-493a-b523-acb71bc15d56");
    static final int MAGIC = 0x46424e50, VERSION = 1;
    public static final int CONNECTED = 1, CLOSED = 2, RESUME = 3, RESET = 4, STATE = 5;

    private final Handler handler;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private boolean server;
    private volatile boolean closed;
    private Closeable current;
    private DataOutputStream out;
    // resumes received from the peer whose answering resume() is not sent back
    private int unanswered;

    public NetplayConnection(Handler handler) {
        this.handler = handler;
    }

    public void startWifiServer(final int port) {
        server = true;
        new Link() {
            void open() throws IOException {
                ServerSocket listen = new ServerSocket(port);
                hold(listen);
                Socket s = listen.accept();
                listen.close();
                attach(s, s.getInputStream(), s.getOutputStream());
            }
        }.start();
    }

    public void connectWifi(final String host, final int port) {
        new Link() {
            void open() throws IOException {
                Socket s = new Socket();
                hold(s);
                s.connect(new InetSocketAddress(host, port));
                attach(s, s.getInputStream(), s.getOutputStream());
            }
        }.start();
    }

    public void startBluetoothServer(final BluetoothAdapter adapter) {
        server = true;
        new Link() {
            void open() throws IOException {
                BluetoothServerSocket listen = adapter.listenUsingRfcommWithServiceRecord("Netplay", BT_UUID);
                hold(listen);
                BluetoothSocket s = listen.accept();
                listen.close();
                attach(s, s.getInputStream(), s.getOutputStream());
            }
        }.start();
    }

    public void connectBluetooth(final BluetoothDevice device) {
        new Link() {
            void open() throws IOException {
                BluetoothSocket s = device.createRfcommSocketToServiceRecord(BT_UUID);
                hold(s);
                s.connect();
                attach(s, s.getInputStream(), s.getOutputStream());
            }
        }.start();
    }

    public boolean isServer() {
        return server;
    }

    public synchronized void resume() {
        if (unanswered > 0)
            unanswered--;
        else
            send(RESUME, null);
    }

    public void sendReset() {
        send(RESET, null);
    }

    public void sendState(byte[] state) {
        send(STATE, state);
    }

    public synchronized void disconnect() {
        closed = true;
        sender.shutdownNow();
        if (current != null) {
            try {
                current.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private synchronized void send(final int type, final byte[] state) {
        final DataOutputStream o = out;
        if (o == null || closed)
            return;
        sender.execute(new Runnable() {
            public void run() {
                try {
                    o.writeByte(type);
                    if (state != null) {
                        o.writeInt(state.length);
                        o.write(state);
                    }
                    o.flush();
                } catch (IOException e) {
                    // the reading thread reports the broken link
                }
            }
        });
    }

    /** Keeps the socket that disconnect() must close; closes it at once if already disconnected. */
    private synchronized void hold(Closeable c) throws IOException {
        if (closed) {
            c.close();
            throw new IOException("disconnected");
        }
        current = c;
    }

    private void post(int what, int arg1, Object obj) {
        handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
    }

    private abstract class Link extends Thread {
        DataInputStream in;
        DataOutputStream o;

        abstract void open() throws IOException;

        void attach(Closeable s, InputStream is, OutputStream os) throws IOException {
            hold(s);
            in = new DataInputStream(new BufferedInputStream(is));
            o = new DataOutputStream(new BufferedOutputStream(os));
        }

        public void run() {
            int reason = 1;
            try {
                open();
                o.writeInt(MAGIC);
                o.writeInt(VERSION);
                o.flush();
                if (in.readInt() != MAGIC || in.readInt() != VERSION) {
                    reason = 2;
                    throw new IOException("protocol");
                }
                synchronized (NetplayConnection.this) {
                    out = o;
                }
                post(CONNECTED, 0, null);
                reason = 0;
                while (true) {
                    int type = in.readByte();
                    byte[] state = null;
                    if (type == STATE) {
                        state = new byte[in.readInt()];
                        in.readFully(state);
                    } else if (type == RESUME) {
                        synchronized (NetplayConnection.this) {
                            unanswered++;
                        }
                    } else if (type != RESET) {
                        reason = 2;
                        throw new IOException("protocol");
                    }
                    post(type, 0, state);
                }
            } catch (Exception e) {
                // any failure (a refused or lost connection, a missing Bluetooth permission) ends the link
                if (!closed) {
                    disconnect();
                    post(CLOSED, reason, null);
                }
            }
        }
    }
}

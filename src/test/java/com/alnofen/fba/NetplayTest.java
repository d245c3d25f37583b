/*
 * Drives net play end to end under Robolectric. Two game screens in one process connect over
 * loopback through the in-game menu. Bare NetplayConnection objects are also paired directly, to
 * check the events they hand to a main-looper Handler. Socket work runs on background threads, so
 * each check polls with waitFor, which sleeps and idles the main looper until a condition holds or
 * about ten seconds pass. Free ports come from binding a ServerSocket to port 0 and closing it,
 * and progress is read from the FBA log tag and from the frame and state helpers of
 * FbaActivityTest.
 */
package com.alnofen.fba;

import static com.alnofen.fba.FbaActivityTest.frames;
import static com.alnofen.fba.FbaActivityTest.state;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.androidPRO.kof99evil.R;
import com.alnofen.bluetooth.NetplayConnection;
import com.alnofen.fbaapp.AppConfig;
import com.alnofen.fbaapp.DeviceListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Net play as the in-game menu's net play cell (9) drives it. Connects to this machine only. */
@RunWith(RobolectricTestRunner.class)
public class NetplayTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * A one-byte ROM file made fresh for each test; FbaActivity receives its path through the
	 * romPath extra.
	 */
	private File rom;

	@Before
	public void setUp() throws Exception {
		// Runs first so AppConfig's directories are set up before any screen is built.
		AppConfig.initDirs(RuntimeEnvironment.getApplication());
		rom = tmp.newFile("kof99.zip");
		FileOutputStream out = new FileOutputStream(rom);
		out.write(1);
		out.close();
	}

	/**
	 * Builds an FbaActivity through its full create-start-resume cycle and blocks until its
	 * loading dialog closes, so later menu clicks reach a running game; calling it twice gives two
	 * separate screens.
	 */
	private FbaActivity start() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FbaActivity.class).putExtra("romPath", rom.getPath());
		final FbaActivity game = Robolectric.buildActivity(FbaActivity.class, intent).setup().get();
		waitFor(() -> !game.loadingDialog.isShowing());
		return game;
	}

	/** Taps the net play cell of the in-game menu, then item `which` of the list it opens. */
	private static void netMenu(FbaActivity a, int which) {
		// Position and id 9 select the net play cell; clickOnItem then picks from the list dialog
		// that click shows, which must be the latest dialog.
		a.menuGrid.performItemClick(null, 9, 9);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	/** Wi-Fi client: types the address (and a port unless null) into the address dialog, then OK. */
	private static void connectTo(FbaActivity a, String ip, String port) {
		netMenu(a, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) dialog.findViewById(R.id.ip_address)).setText(ip);
		if (port != null)
			((TextView) dialog.findViewById(R.id.port)).setText(port);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the main-looper work that the OK click posted, so toasts and dialogs are
		// settled before the caller checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds (the sockets work on their own threads). */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 1000 rounds of 10 ms bound the wait at roughly ten seconds; the final assert turns a
		// timeout into a failure instead of a silent pass.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static long logged(String message) {
		// Counts exact matches, so waiting for a count of 2 needs the message logged a second
		// time, not merely present.
		return ShadowLog.getLogsForTag("FBA").stream().filter(l -> l.msg.equals(message)).count();
	}

	/**
	 * Each runFrame advances the game one frame by hand, which gives the tests exact frame counts.
	 */
	private static void step(FbaActivity a, int frames) {
		for (int i = 0; i < frames; i++)
			((FbaView) a.emulatorView).runFrame();
	}

	private static String toast(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void wifiServerAndClientPlayTogether() throws Exception {
		// Binding to port 0 lets the system pick an unused port; closing it frees that number for
		// the server the activity opens on WIFI_PORT.
		ServerSocket free = new ServerSocket(0);
		free.close();
		// WIFI_PORT is static, so it is set before the menu starts the server and applies to both
		// screens.
		NetplayConnection.WIFI_PORT = free.getLocalPort();
		final FbaActivity server = start(), client = start();
		netMenu(server, 0);
		assertTrue(server.connectingDialog.isShowing());
		// the address dialog offers the server's port; the user types this machine's address
		connectTo(client, "127.0.0.1", null);
		waitFor(() -> server.netplayActive && client.netplayActive);
		assertNull(server.connectingDialog);
		assertNull(client.connectingDialog);
		assertTrue(server.netplayConnection.isServer());
		assertFalse(client.netplayConnection.isServer());
		assertEquals("127.0.0.1", AppConfig.getString(client, "lastNetAddr"));

		// the server sends its saved state on connect; the client's handler takes it in
		waitFor(() -> logged("handler MESSAGE_SAVED_STATE") == 1);

		// the client loads the state the server sends (the engine stand-in is shared by both
		// screens here, so the client runs on after the server saved, then takes the state in)
		step(server, 50);
		server.syncNetplayState();
		step(client, 40);
		// The two screens advance one shared frame counter: 50 server frames plus 40 client frames
		// give 90. Once the client loads the state saved at frame 50, the counter drops back to
		// 50.
		assertEquals(90, frames());
		waitFor(() -> logged("handler MESSAGE_SAVED_STATE") == 2);
		assertEquals(50, frames());

		// a reset on the client resets the server too: its next frame sends 4096
		client.menuGrid.performItemClick(null, 10, 10);
		waitFor(() -> logged("handler MESSAGE_RESET_ROM") == 1);
		// The reset reaches the server as a handler message; one more frame is needed before it
		// shows in the key state.
		step(server, 1);
		assertTrue(state().contains("\nkeys 4096 "));

		// Item 4 closes the link from the client side. The client clears its connection at once,
		// while the server notices on its own thread and then shows the closed-connection toast.
		netMenu(client, 4);
		assertNull(client.netplayConnection);
		waitFor(() -> server.netplayConnection == null);
		assertFalse(server.netplayActive);
		assertEquals(toast(R.string.connection_closed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongAddressAndRefusedConnectionAreReported() throws Exception {
		final FbaActivity client = start();
		// An address that does not parse is rejected before any socket opens, so no connection
		// object is kept.
		connectTo(client, "not.an.address", "5555");
		assertEquals(toast(R.string.invalid_ip_address), ShadowToast.getTextOfLatestToast());
		assertNull(client.netplayConnection);

		// A port that was just freed has no listener, so the connect attempt fails on the socket
		// thread and is reported back through the main looper.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		connectTo(client, "127.0.0.1", String.valueOf(closed.getLocalPort()));
		waitFor(() -> client.netplayConnection == null);
		assertNull(client.connectingDialog);
		assertEquals(toast(R.string.connect_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bluetoothClientPicksAPairedDevice() throws Exception {
		BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
		// A fixed hardware address gives a device that the shadow adapter can list as paired,
		// under the name Pad.
		BluetoothDevice pad = bt.getRemoteDevice("00:11:22:AA:BB:CC");
		shadowOf(pad).setName("Pad");
		shadowOf(bt).setBondedDevices(Collections.singleton(pad));
		// Starting with Bluetooth disabled makes item 3 ask for it first.
		shadowOf(bt).setEnabled(false);
		FbaActivity activity = start();
		ShadowActivity shadow = shadowOf(activity);

		// Bluetooth is off: the app asks to turn it on, then goes on to the device list
		netMenu(activity, 3);
		Intent enable = shadow.getNextStartedActivityForResult().intent;
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
		shadowOf(bt).setEnabled(true);
		// receiveResult replays the answer to the enable request; with the adapter now enabled,
		// the app goes on to start the device list for a result.
		shadow.receiveResult(enable, Activity.RESULT_OK, null);
		Intent list = shadow.getNextStartedActivityForResult().intent;

		DeviceListActivity devices = Robolectric.buildActivity(DeviceListActivity.class, list).setup().get();
		ListView paired = (ListView) devices.findViewById(R.id.paired_devices);
		assertEquals(View.VISIBLE, devices.findViewById(R.id.title_paired_devices).getVisibility());
		// Rows show the device name and address on two lines; clicking one finishes the list with
		// the address as its result extra.
		View row = paired.getAdapter().getView(0, null, paired);
		assertEquals("Pad\n00:11:22:AA:BB:CC", ((TextView) row).getText().toString());
		paired.performItemClick(row, 0, 0);
		assertTrue(devices.isFinishing());
		Intent result = shadowOf(devices).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(devices).getResultCode());
		assertEquals("00:11:22:AA:BB:CC", result.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));

		// Feeding the picked address back starts a client connection whose connecting dialog stays
		// open; disconnectNetplay ends it before the test returns.
		shadow.receiveResult(list, Activity.RESULT_OK, result);
		assertNotNull(activity.netplayConnection);
		assertFalse(activity.netplayConnection.isServer());
		assertTrue(activity.connectingDialog.isShowing());
		activity.disconnectNetplay();
	}

	/** A handler like EmuMessageHandler that keeps what the connection reports. */
	private static NetplayConnection link(final List<Message> events) {
		// Events are delivered on the main looper, so the list fills only while waitFor idles it.
		return new NetplayConnection(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain copies the message because the looper recycles the original once
				// handleMessage returns, which would clear its what, arg1 and obj.
				events.add(Message.obtain(msg));
			}
		});
	}

	/**
	 * Returns the latest event with that what, or null if none arrived.
	 */
	private static Message last(List<Message> events, int what) {
		Message found = null;
		for (Message m : events)
			found = m.what == what ? m : found;
		return found;
	}

	private static long count(List<Message> events, int what) {
		return events.stream().filter(m -> m.what == what).count();
	}

	@Test
	public void linkCarriesEventsWithoutEchoAndRejectsOtherProtocols() throws Exception {
		final List<Message> s = new ArrayList<Message>(), c = new ArrayList<Message>();
		ServerSocket free = new ServerSocket(0);
		free.close();
		NetplayConnection server = link(s), client;
		server.startWifiServer(free.getLocalPort());
		// A connect made before the server thread listens yields what 2 as the client's first
		// event. The client is then rebuilt and retried until some other event comes first.
		do { // until the server thread listens
			c.clear();
			client = link(c);
			client.connectWifi("127.0.0.1", free.getLocalPort());
			waitFor(() -> !c.isEmpty());
		} while (c.get(0).what == 2);
		// The server's what 1 event marks that the client got through.
		waitFor(() -> count(s, 1) == 1);

		// both resume on connect and answer the peer's resume, as EmuMessageHandler does
		server.resume();
		client.resume();
		waitFor(() -> count(s, 3) == 1 && count(c, 3) == 1);
		// This second pair of resumes plays the answers. The counts checked after the resets show
		// that each side still received what 3 exactly once.
		server.resume();
		client.resume();
		// 200000 bytes seeded with 7 give the same large payload on each run; the payload arrives
		// whole as the obj of the client's what 5 event.
		byte[] state = new byte[200000];
		new Random(7).nextBytes(state);
		server.sendState(state);
		server.sendReset();
		client.sendReset();
		// Socket streams keep order, so once each side sees the peer's what 4 reset, the earlier
		// resume and state messages have already arrived and the counts below are final.
		waitFor(() -> count(c, 4) == 1 && count(s, 4) == 1);
		assertArrayEquals(state, (byte[]) last(c, 5).obj);
		assertEquals(1, count(s, 3));
		assertEquals(1, count(c, 3));

		// A local disconnect reports nothing to its own handler; the peer gets what 2 with arg1 0.
		client.disconnect();
		waitFor(() -> count(s, 2) == 1);
		assertEquals(0, last(s, 2).arg1);
		assertEquals(0, count(c, 2));

		final List<Message> x = new ArrayList<Message>();
		ServerSocket other = new ServerSocket(0);
		// The timeout stops accept from blocking the test indefinitely if the client never
		// connects.
		other.setSoTimeout(10000);
		link(x).connectWifi("127.0.0.1", other.getLocalPort());
		Socket peer = other.accept();
		// A peer that speaks another protocol makes the client report what 2 with arg1 2, unlike
		// the 0 that a normal disconnect gives.
		peer.getOutputStream().write("HTTP/1.0 200 OK\r\n".getBytes());
		waitFor(() -> !x.isEmpty());
		assertEquals(2, x.get(0).what);
		assertEquals(2, x.get(0).arg1);
		peer.close();
		other.close();
	}
}

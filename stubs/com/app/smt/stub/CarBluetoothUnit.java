/*
 * Stand-in for the Bluetooth unit in the car's alarm device: what it takes and what it answers on
 * its one GATT characteristic, frame by frame. It is the same car as the stand-in server's (the
 * devices.json entry with this MAC and "bluetooth": 1): its password is the id of the account that
 * owns the car, and a command it is written changes the car's state as a UDP code does.
 *
 * The radio part (advertising, connecting, the GATT service, notifications, losing the link) is
 * built on Robolectric's Bluetooth shadows, which are test-scope and so not on this source root's
 * class path: it is src/test/java/com/app/smt/ble/BleCarRadio.java, which puts this unit on the air.
 *
 * Frames (the app's bleutil.AutomaticBleService, utils.AESUtil and the home fragment's
 * instructionCombination read and write them):
 *  - "$PWD,<owner id>" in: the verified frame, then the session key, then the state; any other
 *    password makes the unit drop the link.
 *  - "$CMD,<hex>" in, after a verified password: the hex is AES-ECB under the session key of the
 *    code byte and a two-byte counter; the code is applied, the new state goes out.
 *  - While the password holds, the state also goes out every so often (report()), so a change
 *    made another way (the network, a key) reaches the app too.
 *  - The frames out start with the hex prefixes AutomaticBleService compares them with; after the
 *    key and state prefixes come the key (its bytes swapped in pairs, as the app swaps them back)
 *    and the state as hex text.
 */
package com.app.smt.stub;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CarBluetoothUnit {

	/** The prefixes AutomaticBleService matches: verified, session key, car state. */
	private static final String VERIFIED = "24415554482C312C412A3738";
	private static final String KEY = "244B45592C";
	private static final String STATE = "244F42442C";

	private final StubServer server;
	private final StubServer.Device car;
	private final SecureRandom random = new SecureRandom();
	private final List<String> commands = Collections.synchronizedList(new ArrayList<String>());
	private byte[] key;

	/** The unit of the car with this MAC; the car must carry a Bluetooth unit. */
	public CarBluetoothUnit(StubServer server, String mac) {
		this.server = server;
		this.car = server.bluetoothCar(mac);
		if (car == null) {
			throw new IllegalArgumentException("no car with a Bluetooth unit has the MAC " + mac);
		}
	}

	public String mac() {
		return car.mac;
	}

	/** The name it advertises: the device's serial number. */
	public String name() {
		return car.sn;
	}

	/** A new link: the unit waits for the password again. */
	public synchronized void connected() {
		key = null;
	}

	/**
	 * A frame the app wrote. Returns the frames the unit notifies in answer (none for a frame it
	 * ignores), or null when it refuses the password and drops the link.
	 */
	public synchronized List<byte[]> written(byte[] frame) {
		String text = new String(frame, StandardCharsets.US_ASCII);
		List<byte[]> out = new ArrayList<>();
		if (text.startsWith("$PWD,")) {
			String owner;
			synchronized (server) {
				owner = car.owner == null ? null : car.owner.id;
			}
			if (owner == null || !owner.equals(text.substring(5))) {
				key = null;
				return null;
			}
			key = new byte[16];
			random.nextBytes(key);
			byte[] swapped = new byte[16];
			for (int i = 0; i < 16; i++) {
				swapped[i] = key[i ^ 1];
			}
			out.add(bytes(VERIFIED));
			out.add(frame(KEY, StubServer.hex(swapped)));
			out.add(frame(STATE, state()));
		} else if (text.startsWith("$CMD,") && key != null) {
			try {
				Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
				byte[] plain = cipher.doFinal(bytes(text.substring(5)));
				String code = String.format("%02X", plain[0] & 0xff);
				synchronized (server) {
					server.command(car, code, System.currentTimeMillis());
				}
				commands.add(code);
				out.add(frame(STATE, state()));
			} catch (Exception e) {
				// not a whole number of blocks, or not hex: the unit ignores the frame
			}
		}
		return out;
	}

	/** The state frame it sends every so often while the password holds; null before. */
	public synchronized byte[] report() {
		return key == null ? null : frame(STATE, state());
	}

	/** The command codes the unit applied, in order. */
	public List<String> commands() {
		synchronized (commands) {
			return new ArrayList<>(commands);
		}
	}

	/**
	 * The state as the app's Data21Analysis reads it: the status frame's bytes 0 to 15, then the
	 * range (the status frame's bytes 20 and 21) as bytes 16 and 17.
	 */
	private String state() {
		String hex;
		synchronized (server) {
			hex = StubServer.state(car);
		}
		return hex.substring(0, 32) + hex.substring(40, 44);
	}

	private static byte[] frame(String prefix, String hexText) {
		byte[] p = bytes(prefix);
		byte[] t = hexText.getBytes(StandardCharsets.US_ASCII);
		byte[] f = new byte[p.length + t.length];
		System.arraycopy(p, 0, f, 0, p.length);
		System.arraycopy(t, 0, f, p.length, t.length);
		return f;
	}

	private static byte[] bytes(String hex) {
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return b;
	}
}

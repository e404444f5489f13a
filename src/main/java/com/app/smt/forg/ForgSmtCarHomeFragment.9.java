package com.app.smt.forg;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import com.android.volley.Response;
import com.app.smt.utils.Constants;

import java.io.File;

import org.json.JSONObject;

/**
 * Fragment that reacts to Volley JSON responses, Volley errors and view clicks, and picks door and
 * light animations for the car and MPV pictures.
 */
public class ForgSmtCarHomeFragment extends Fragment implements Response.Listener<JSONObject>, Response.ErrorListener,
		View.OnClickListener {

	/**
	 * Picks the car animation pair from the global light and door flags. The left-door flags
	 * choose the first resource and the right-door flags choose the second. The blocks are
	 * separate ifs, not else-ifs, so several can match and all of them run in order. For example,
	 * with the light on and only left_f and right_f set, the blocks at 22, 39 and 61 all call
	 * setDongHuaImageList, and the call from 61 comes last.
	 */
	public void carVehicleInMotion() {

		// Light on selects the lights_ resources, and light off selects the plain ones. Both
		// branches follow the same door logic.
		if (Constants.light_state) {

			if (Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_front_window_malu,
						R.anim.car_lights_right_on_malu });
			}

			if (Constants.left_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_rear_window_malu,
						R.anim.car_lights_right_on_malu });
			}

			if (Constants.right_b_state) {
				setDongHuaImageList(new int[] { R.anim.car_lights_left_on_malu,
						R.anim.car_lights_r_rear_window_malu });
			}

			if (Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.car_lights_left_on_malu,
						R.anim.car_lights_r_front_window_malu });
			}

			// The two-door and three-door combinations come after their single-door blocks, so
			// they are called later than their subsets. Keep this order when adding cases.
			if (Constants.right_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.car_lights_left_on_malu,
						R.anim.car_lights_r_f_r_window_malu });
			}

			if (Constants.right_b_state && Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_front_window_malu,
						R.anim.car_lights_r_rear_window_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_f_r_window_malu,
						R.anim.car_lights_right_on_malu });
			}

			if (Constants.left_f_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_front_window_malu,
						R.anim.car_lights_r_front_window_malu });
			}

			if (Constants.left_f_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_front_window_malu,
						R.anim.car_lights_r_rear_window_malu });
			}

			if (Constants.left_b_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_rear_window_malu,
						R.anim.car_lights_r_rear_window_malu });
			}

			if (Constants.left_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_rear_window_malu,
						R.anim.car_lights_r_front_window_malu });
			}

			if (Constants.right_b_state && Constants.left_b_state
					&& Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_f_r_window_malu,
						R.anim.car_lights_r_rear_window_malu });
			}

			if (Constants.right_f_state && Constants.left_b_state
					&& Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_f_r_window_malu,
						R.anim.car_lights_r_front_window_malu });
			}

			if (Constants.left_f_state && Constants.right_b_state
					&& Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_front_window_malu,
						R.anim.car_lights_r_f_r_window_malu });
			}

			if (Constants.left_b_state && Constants.right_b_state
					&& Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_rear_window_malu,
						R.anim.car_lights_r_f_r_window_malu });
			}

			// The all-doors case is the last combination, so it follows every subset that also
			// matched.
			if (Constants.right_b_state && Constants.right_f_state
					&& Constants.left_b_state && Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_f_r_window_malu,
						R.anim.car_lights_r_f_r_window_malu });
			}

			// With no door flag set, none of the blocks above match, and only this pair is
			// applied.
			if (!Constants.right_b_state && !Constants.right_f_state
					&& !Constants.left_b_state && !Constants.left_f_state) {
				setDongHuaImageList(new int[] { R.anim.car_lights_left_on_malu,
						R.anim.car_lights_right_on_malu });
			}

		} else {

			if (Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.car_anim_left_malu,
						R.anim.car_front_r_window_start_malu });
			}
			if (Constants.right_b_state) {
				setDongHuaImageList(new int[] { R.anim.car_anim_left_malu,
						R.anim.car_r_rear_window_start_malu });
			}
			if (Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_front_window_start_malu,
						R.anim.car_anim_right_malu });
			}
			if (Constants.left_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_rear_window_start_malu,
						R.anim.car_anim_right_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_f_r_window_start_malu,
						R.anim.car_anim_right_malu });
			}

			if (Constants.left_f_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_front_window_start_malu,
						R.anim.car_front_r_window_start_malu });
			}

			if (Constants.left_f_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_front_window_start_malu,
						R.anim.car_r_rear_window_start_malu });
			}

			if (Constants.left_b_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_rear_window_start_malu,
						R.anim.car_r_rear_window_start_malu });
			}

			if (Constants.left_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_rear_window_start_malu,
						R.anim.car_front_r_window_start_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.car_anim_left_malu,
						R.anim.car_r_f_r_window_start_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state
					&& Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_f_r_window_start_malu,
						R.anim.car_r_rear_window_start_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state
					&& Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_f_r_window_start_malu,
						R.anim.car_front_r_window_start_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state
					&& Constants.left_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_rear_window_start_malu,
						R.anim.car_r_f_r_window_start_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state
					&& Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_front_window_start_malu,
						R.anim.car_r_f_r_window_start_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state
					&& Constants.right_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_f_r_window_start_malu,
						R.anim.car_r_f_r_window_start_malu });
			}

			// With no door flag set, only this block runs. The pair with both sides closed is
			// applied with the light off.
			if (!Constants.right_b_state && !Constants.right_f_state
					&& !Constants.left_b_state && !Constants.left_f_state) {
				setDongHuaImageList(new int[] { R.anim.car_anim_left_malu,
						R.anim.car_anim_right_malu });
			}

		}

		// Runs once, after every matching block has called setDongHuaImageList.
		setDongHuaImageLists();

	}

	/**
	 * MPV counterpart of carVehicleInMotion, with the same flags and mpv_ resources. As there, the
	 * blocks are independent ifs, so every matching one runs in source order.
	 */
	public void mpvVehicleInMotion() {

		if (Constants.light_state) {

			if (Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_front_window_malu,
						R.anim.mpv_lights_right_on_malu });
			}

			if (Constants.left_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_rear_window_malu,
						R.anim.mpv_lights_right_on_malu });
			}

			if (Constants.right_b_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_lights_left_on_malu,
						R.anim.mpv_lights_r_rear_window_malu });
			}

			if (Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_lights_left_on_malu,
						R.anim.mpv_lights_r_front_window_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_lights_left_on_malu,
						R.anim.mpv_lights_r_f_r_window_malu });
			}

			if (Constants.left_f_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_front_window_malu,
						R.anim.mpv_lights_r_front_window_malu });
			}

			if (Constants.left_f_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_front_window_malu,
						R.anim.mpv_lights_r_rear_window_malu });
			}

			if (Constants.left_b_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_rear_window_malu,
						R.anim.mpv_lights_r_rear_window_malu });
			}

			if (Constants.left_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_rear_window_malu,
						R.anim.mpv_lights_r_front_window_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_f_r_window_malu,
						R.anim.mpv_lights_right_on_malu });
			}

			if (Constants.right_b_state && Constants.left_b_state
					&& Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_f_r_window_malu,
						R.anim.mpv_lights_r_rear_window_malu });
			}

			if (Constants.right_f_state && Constants.left_b_state
					&& Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_f_r_window_malu,
						R.anim.mpv_lights_r_front_window_malu });
			}

			if (Constants.left_f_state && Constants.right_b_state
					&& Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_front_window_malu,
						R.anim.mpv_lights_r_f_r_window_malu });
			}

			if (Constants.left_b_state && Constants.right_b_state
					&& Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_rear_window_malu,
						R.anim.mpv_lights_r_f_r_window_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state
					&& Constants.left_b_state && Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_f_r_window_malu,
						R.anim.mpv_lights_r_f_r_window_malu });
			}

			if (!Constants.right_b_state && !Constants.right_f_state
					&& !Constants.left_b_state && !Constants.left_f_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_lights_left_on_malu,
						R.anim.mpv_lights_right_on_malu });
			}

		} else {

			// In this branch the right-pair block is checked before the single right_f and right_b
			// blocks, unlike the car branch. With both right flags set, the single-door calls at
			// 338 and 343 come after this one. Keep that in mind if the order is changed.
			if (Constants.right_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_anim_left_malu,
						R.anim.mpv_r_f_r_window_start_malu });
			}

			if (Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_anim_left_malu,
						R.anim.mpv_front_r_window_start_malu });
			}

			if (Constants.right_b_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_anim_left_malu,
						R.anim.mpv_r_rear_window_start_malu });
			}
			if (Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_front_window_start_malu,
						R.anim.mpv_anim_right_malu });
			}
			if (Constants.left_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_rear_window_start_malu,
						R.anim.mpv_anim_right_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_f_r_window_start_malu,
						R.anim.mpv_anim_right_malu });
			}

			if (Constants.left_f_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_front_window_start_malu,
						R.anim.mpv_front_r_window_start_malu });
			}

			if (Constants.left_f_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_front_window_start_malu,
						R.anim.mpv_r_rear_window_start_malu });
			}

			if (Constants.left_b_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_rear_window_start_malu,
						R.anim.mpv_r_rear_window_start_malu });
			}

			if (Constants.left_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_rear_window_start_malu,
						R.anim.mpv_front_r_window_start_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state
					&& Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_f_r_window_start_malu,
						R.anim.mpv_r_rear_window_start_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state
					&& Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_f_r_window_start_malu,
						R.anim.mpv_front_r_window_start_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state
					&& Constants.left_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_rear_window_start_malu,
						R.anim.mpv_r_f_r_window_start_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state
					&& Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_front_window_start_malu,
						R.anim.mpv_r_f_r_window_start_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state
					&& Constants.right_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_f_r_window_start_malu,
						R.anim.mpv_r_f_r_window_start_malu });
			}

			// With no door flag set, only this block matches.
			if (!Constants.right_b_state && !Constants.right_f_state
					&& !Constants.left_b_state && !Constants.left_f_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_anim_left_malu,
						R.anim.mpv_anim_right_malu });
			}

		}

		// Runs once, after all matching blocks have run.
		setDongHuaImageLists();

	}

	/**
	 * Returns true for any existing path, file or directory, as File.exists does. It returns false
	 * when the path is missing or cannot be checked.
	 */
	public boolean isDirExist(String path) {
		File file = new File(path);
		return file.exists();
	}

	/**
	 * Builds a frame animation from image file paths, shown in array order. Paths that do not
	 * exist or fail to decode are skipped, so an empty or all-missing array gives an animation
	 * with no frames. A null array throws NullPointerException.
	 */
	private AnimationDrawable doStartAnimation(String[] bgStrigAdList) {
		AnimationDrawable anim = new AnimationDrawable();

		// 为AnimationDrawable添加动画帧
		for (int i = 0; i < bgStrigAdList.length; i++) {
			// The existence check comes before decoding, so missing files are dropped quietly
			// instead of being passed to createFromPath.
			if (isDirExist(bgStrigAdList[i])) {
				Drawable bm;
				bm = Drawable.createFromPath(bgStrigAdList[i]);
				// createFromPath returns null for files it cannot decode. Those frames are
				// skipped.
				if (bm != null) {
					// Each frame lasts 60 ms. For example, 10 loaded frames make one pass last 600
					// ms.
					anim.addFrame(bm, 60);
				}
			}
		}

		// The animation is returned without being started. The caller must attach it to a view and
		// call start.
		return anim;
	}

}

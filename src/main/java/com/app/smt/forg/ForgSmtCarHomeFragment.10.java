package com.app.smt.forg;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import com.android.volley.Response;
import com.app.smt.utils.Constants;

import org.json.JSONObject;

/**
 * The fragment itself is the Volley JSON response listener, the Volley error listener and the view
 * click listener, so all three kinds of callback arrive on this object.
 */
public class ForgSmtCarHomeFragment extends Fragment implements
		Response.Listener<JSONObject>, Response.ErrorListener, View.OnClickListener {

	/**
	 * Prefix for every frame name built in commBodyVehicleInMotion. Each name is this value
	 * followed by "_state_", a number and a frame suffix.
	 */
	String mBgPath = "";

	/**
	 * 车体部件车辆行进中的动画
	 */
	public void commBodyVehicleInMotion() {

		// The blocks below are independent ifs, not an else-if chain, so every block whose doors
		// match runs and calls setDongHuaImageStringList in turn. With all four doors open, 4
		// single, 6 pair, 4 triple and 1 full block match in either branch, giving 15 calls and 30
		// doStartAnimation calls. Frame numbers follow a sum: left front 128, left back 32, right
		// front 64, right back 16. With light_state set, each side adds 8, so left front plus left
		// back with lights on is 128 + 32 + 8 = 168.
		if (Constants.light_state) {

			// In this branch the blocks go from single doors to pairs, then triples, then all
			// four. That way the last call made is the one for the largest matching combination. A
			// new combination must be placed after every block whose doors it includes to keep
			// that order.
			if (Constants.left_f_state) { //前门开

				// bgList1 holds the three left-side frames and bgList2 the three right-side
				// frames, and the pair is always passed left first. A side with no open door uses
				// the _state_8_left or _state_8_right frames.
				String[] bgList1 = {mBgPath + "_state_136_1.png",mBgPath + "_state_136_2.png",mBgPath + "_state_136_3.png"};
				String[] bgList2 = {mBgPath + "_state_8_right1.png",mBgPath + "_state_8_right2.png",mBgPath + "_state_8_right3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.left_b_state) { //后门开
				String[] bgList1 = {mBgPath + "_state_40_1.png",mBgPath + "_state_40_2.png",mBgPath + "_state_40_3.png"};
				String[] bgList2 = {mBgPath + "_state_8_right1.png",mBgPath + "_state_8_right2.png",mBgPath + "_state_8_right3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.right_b_state) { //后门开
				String[] bgList1 = {mBgPath + "_state_8_left1.png",mBgPath + "_state_8_left2.png",mBgPath + "_state_8_left3.png"};
				String[] bgList2 = {mBgPath + "_state_24_1.png",mBgPath + "_state_24_2.png",mBgPath + "_state_24_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.right_f_state) { //前门开

				String[] bgList1 = {mBgPath + "_state_8_left1.png",mBgPath + "_state_8_left2.png",mBgPath + "_state_8_left3.png"};
				String[] bgList2 = {mBgPath + "_state_72_1.png",mBgPath + "_state_72_2.png",mBgPath + "_state_72_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			// Right back plus right front with lights on gives 16 + 64 + 8 = 88 on the right,
			// while the left side stays at 8.
			if (Constants.right_b_state && Constants.right_f_state) { //右后 + 右前 = 88
				String[] bgList1 = {mBgPath + "_state_8_left1.png",mBgPath + "_state_8_left2.png",mBgPath + "_state_8_left3.png"};
				String[] bgList2 = {mBgPath + "_state_88_1.png",mBgPath + "_state_88_2.png",mBgPath + "_state_88_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.left_f_state && Constants.right_f_state) { //左前 + 右前
				String[] bgList1 = {mBgPath + "_state_136_1.png",mBgPath + "_state_136_2.png",mBgPath + "_state_136_3.png"};
				String[] bgList2 = {mBgPath + "_state_72_1.png",mBgPath + "_state_72_2.png",mBgPath + "_state_72_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.left_f_state && Constants.right_b_state) { //左前 + 右后
				String[] bgList1 = {mBgPath + "_state_136_1.png",mBgPath + "_state_136_2.png",mBgPath + "_state_136_3.png"};
				String[] bgList2 = {mBgPath + "_state_24_1.png",mBgPath + "_state_24_2.png",mBgPath + "_state_24_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.left_b_state && Constants.right_b_state) { //左后 + 右后
				String[] bgList1 = {mBgPath + "_state_40_1.png",mBgPath + "_state_40_2.png",mBgPath + "_state_40_3.png"};
				String[] bgList2 = {mBgPath + "_state_24_1.png",mBgPath + "_state_24_2.png",mBgPath + "_state_24_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.left_b_state && Constants.right_f_state) { //左后 + 右前
				String[] bgList1 = {mBgPath + "_state_40_1.png",mBgPath + "_state_40_2.png",mBgPath + "_state_40_3.png"};
				String[] bgList2 = {mBgPath + "_state_72_1.png",mBgPath + "_state_72_2.png",mBgPath + "_state_72_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			// Left front plus left back with lights on gives 128 + 32 + 8 = 168 on the left, while
			// the right side stays at 8.
			if (Constants.left_b_state && Constants.left_f_state) { //左前 + 左后 = 168
				String[] bgList1 = {mBgPath + "_state_168_1.png",mBgPath + "_state_168_2.png",mBgPath + "_state_168_3.png"};
				String[] bgList2 = {mBgPath + "_state_8_right1.png",mBgPath + "_state_8_right2.png",mBgPath + "_state_8_right3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.right_b_state && Constants.left_b_state && Constants.left_f_state) { //左后 + 左前 + 右后
				String[] bgList1 = {mBgPath + "_state_168_1.png",mBgPath + "_state_168_2.png",mBgPath + "_state_168_3.png"};
				String[] bgList2 = {mBgPath + "_state_24_1.png",mBgPath + "_state_24_2.png",mBgPath + "_state_24_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.right_f_state && Constants.left_b_state && Constants.left_f_state) { //左后 + 左前 + 右前
				String[] bgList1 = {mBgPath + "_state_168_1.png",mBgPath + "_state_168_2.png",mBgPath + "_state_168_3.png"};
				String[] bgList2 = {mBgPath + "_state_72_1.png",mBgPath + "_state_72_2.png",mBgPath + "_state_72_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.left_f_state && Constants.right_b_state && Constants.right_f_state) { //右后 + 右前 + 左前
				String[] bgList1 = {mBgPath + "_state_136_1.png",mBgPath + "_state_136_2.png",mBgPath + "_state_136_3.png"};
				String[] bgList2 = {mBgPath + "_state_88_1.png",mBgPath + "_state_88_2.png",mBgPath + "_state_88_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.left_b_state && Constants.right_b_state && Constants.right_f_state) { //右后 + 右前 + 左后
				String[] bgList1 = {mBgPath + "_state_40_1.png",mBgPath + "_state_40_2.png",mBgPath + "_state_40_3.png"};
				String[] bgList2 = {mBgPath + "_state_88_1.png",mBgPath + "_state_88_2.png",mBgPath + "_state_88_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			// With all four doors open this block matches along with every other door block in the
			// branch and comes last among them. It shows 168 on the left and 88 on the right.
			if (Constants.right_b_state && Constants.right_f_state && Constants.left_b_state && Constants.left_f_state) { //都开
				String[] bgList1 = {mBgPath + "_state_168_1.png",mBgPath + "_state_168_2.png",mBgPath + "_state_168_3.png"};
				String[] bgList2 = {mBgPath + "_state_88_1.png",mBgPath + "_state_88_2.png",mBgPath + "_state_88_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			// This block matches only when no block above it has run. As a result, every call of
			// the method reaches setDongHuaImageStringList at least once.
			if ( ! Constants.right_b_state && ! Constants.right_f_state && ! Constants.left_b_state && ! Constants.left_f_state) {
				String[] bgList1 = {mBgPath + "_state_8_left1.png",mBgPath + "_state_8_left2.png",mBgPath + "_state_8_left3.png"};
				String[] bgList2 = {mBgPath + "_state_8_right1.png",mBgPath + "_state_8_right2.png",mBgPath + "_state_8_right3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

		} else {

			// Without light_state no side adds 8, and a side with no open door uses the
			// _state_0_left or _state_0_right frames. Here the right side shows 16 + 64 = 80.
			if (Constants.right_b_state && Constants.right_f_state) { //右后 + 右前 = 80
				String[] bgList1 = {mBgPath + "_state_0_left1.png",mBgPath + "_state_0_left2.png",mBgPath + "_state_0_left3.png"};
				String[] bgList2 = {mBgPath + "_state_80_1.png",mBgPath + "_state_80_2.png",mBgPath + "_state_80_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.right_f_state) { //前门64
				String[] bgList1 = {mBgPath + "_state_0_left1.png",mBgPath + "_state_0_left2.png",mBgPath + "_state_0_left3.png"};
				String[] bgList2 = {mBgPath + "_state_64_1.png",mBgPath + "_state_64_2.png",mBgPath + "_state_64_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.right_b_state) {
				String[] bgList1 = {mBgPath + "_state_0_left1.png",mBgPath + "_state_0_left2.png",mBgPath + "_state_0_left3.png"};
				String[] bgList2 = {mBgPath + "_state_16_1.png",mBgPath + "_state_16_2.png",mBgPath + "_state_16_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			// Left front alone without lights is 128 on the left, while the right side stays at 0.
			if (Constants.left_f_state) { //左前 128
				String[] bgList1 = {mBgPath + "_state_128_1.png",mBgPath + "_state_128_2.png",mBgPath + "_state_128_3.png"};
				String[] bgList2 = {mBgPath + "_state_0_right1.png",mBgPath + "_state_0_right2.png",mBgPath + "_state_0_right3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_b_state) { //左后 32
				String[] bgList1 = {mBgPath + "_state_32_1.png",mBgPath + "_state_32_2.png",mBgPath + "_state_32_3.png"};
				String[] bgList2 = {mBgPath + "_state_0_right1.png",mBgPath + "_state_0_right2.png",mBgPath + "_state_0_right3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_b_state && Constants.left_f_state) { //左后 + 左前 = 160
				String[] bgList1 = {mBgPath + "_state_160_1.png",mBgPath + "_state_160_2.png",mBgPath + "_state_160_3.png"};
				String[] bgList2 = {mBgPath + "_state_0_right1.png",mBgPath + "_state_0_right2.png",mBgPath + "_state_0_right3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_f_state && Constants.right_f_state) { //左前 + 右前 = 192
				String[] bgList1 = {mBgPath + "_state_128_1.png",mBgPath + "_state_128_2.png",mBgPath + "_state_128_3.png"};
				String[] bgList2 = {mBgPath + "_state_64_1.png",mBgPath + "_state_64_2.png",mBgPath + "_state_64_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_f_state && Constants.right_b_state) { //左前 + 右后 = 144
				String[] bgList1 = {mBgPath + "_state_128_1.png",mBgPath + "_state_128_2.png",mBgPath + "_state_128_3.png"};
				String[] bgList2 = {mBgPath + "_state_16_1.png",mBgPath + "_state_16_2.png",mBgPath + "_state_16_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_b_state && Constants.right_b_state) { //左后 + 右后 = 48
				String[] bgList1 = {mBgPath + "_state_32_1.png",mBgPath + "_state_32_2.png",mBgPath + "_state_32_3.png"};
				String[] bgList2 = {mBgPath + "_state_16_1.png",mBgPath + "_state_16_2.png",mBgPath + "_state_16_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_b_state && Constants.right_f_state) { //左后 + 右前 = 96
				String[] bgList1 = {mBgPath + "_state_32_1.png",mBgPath + "_state_32_2.png",mBgPath + "_state_32_3.png"};
				String[] bgList2 = {mBgPath + "_state_64_1.png",mBgPath + "_state_64_2.png",mBgPath + "_state_64_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			// Left front, left back and right back without lights give 160 on the left and 16 on
			// the right, 176 in all.
			if (Constants.left_b_state && Constants.left_f_state && Constants.right_b_state) { //左前 + 左后 + 右后 = 176
				String[] bgList1 = {mBgPath + "_state_160_1.png",mBgPath + "_state_160_2.png",mBgPath + "_state_160_3.png"};
				String[] bgList2 = {mBgPath + "_state_16_1.png",mBgPath + "_state_16_2.png",mBgPath + "_state_16_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_b_state && Constants.left_f_state && Constants.right_f_state) { //左前 + 左后 + 右前
				String[] bgList1 = {mBgPath + "_state_160_1.png",mBgPath + "_state_160_2.png",mBgPath + "_state_160_3.png"};
				String[] bgList2 = {mBgPath + "_state_64_1.png",mBgPath + "_state_64_2.png",mBgPath + "_state_64_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_b_state && Constants.right_b_state && Constants.right_f_state) { // 左后 + 右前 + 右后 = 112
				String[] bgList1 = {mBgPath + "_state_32_1.png",mBgPath + "_state_32_2.png",mBgPath + "_state_32_3.png"};
				String[] bgList2 = {mBgPath + "_state_80_1.png",mBgPath + "_state_80_2.png",mBgPath + "_state_80_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_f_state && Constants.right_b_state && Constants.right_f_state) { // 左前 + 右前 + 右后
				String[] bgList1 = {mBgPath + "_state_128_1.png",mBgPath + "_state_128_2.png",mBgPath + "_state_128_3.png"};
				String[] bgList2 = {mBgPath + "_state_80_1.png",mBgPath + "_state_80_2.png",mBgPath + "_state_80_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			// All four doors without lights give 160 on the left and 80 on the right, 240 in all.
			if (Constants.left_b_state && Constants.left_f_state && Constants.right_b_state && Constants.right_f_state) { // 都开 = 240
				String[] bgList1 = {mBgPath + "_state_160_1.png",mBgPath + "_state_160_2.png",mBgPath + "_state_160_3.png"};
				String[] bgList2 = {mBgPath + "_state_80_1.png",mBgPath + "_state_80_2.png",mBgPath + "_state_80_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}


			// This block is reached only with no door open, and in that case it makes the only
			// call in this branch.
			if ( ! Constants.right_b_state && ! Constants.right_f_state && ! Constants.left_b_state && ! Constants.left_f_state) {
				String[] bgList1 = {mBgPath + "_state_0_left1.png",mBgPath + "_state_0_left2.png",mBgPath + "_state_0_left3.png"};
				String[] bgList2 = {mBgPath + "_state_0_right1.png",mBgPath + "_state_0_right2.png",mBgPath + "_state_0_right3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

		}

		// This call runs once after all the matching blocks, however many
		// setDongHuaImageStringList calls came before it.
		setDongHuaImageLists();


	}


}

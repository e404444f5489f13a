// Stand-in for the payment service, the billing provider the recharge screen pays through. It
// takes no money: every payment answers unpaid, so no service time is ever granted through it.
// The prices are placeholders of this stand-in.
package com.app.smt.pay;

public class PayService {

    /**
     * Price in yuan of a service plan (1 to 3, 0 = none) plus a data plan (1 to 6, 0 = none) for
     * each of the devices.
     */
    public static int price(int devices, int fuwu, int liuliang) {
        return devices * (fuwu * 100 + liuliang * 20);
    }

    /**
     * Pays the order. payType is 1 or 2, the two ways of paying the screen offers. Answers whether
     * the payment went through.
     */
    public static boolean pay(int payType, String devices, int fuwu, int liuliang) {
        return false;
    }
}

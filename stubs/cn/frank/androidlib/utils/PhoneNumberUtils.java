package cn.frank.androidlib.utils;

/**
 * Stand-in for cn.frank.androidlib.utils.PhoneNumberUtils (private library, not served).
 */
public class PhoneNumberUtils {

    /**
     * A mainland China mobile number: 11 digits, starting with 1 and then 3 to 9.
     */
    public static boolean isCellPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}

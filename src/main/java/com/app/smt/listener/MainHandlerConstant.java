package com.app.smt.listener;

/**
 * Codes for Handler messages; a handler tells messages apart only by these values.
 */
public interface MainHandlerConstant {

    /** Handler message 文本打印消息 */
    public static final int PRINT = 0;
    /** Handler message 修改输入文本框的选中状态消息 */
    public static final int UI_CHANGE_INPUT_TEXT_SELECTION = 1;
    /** Handler message 修改合成文本框的选中状态消息 */
    public static final int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;
    /** Handler message 初始化成功消息 */
    public static final int INIT_SUCCESS = 3;
}

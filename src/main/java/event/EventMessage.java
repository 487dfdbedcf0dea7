/*
 * Event-bus payload carrying a code, a success flag and optional data; every constructor sets type
 * equal to code.
 */
package event;

import java.util.Map;

/**
 * 事件总线消息：code 区分事件（type 与 code 同值），success 与 data 随事件携带
 */
public class EventMessage {

    public int code;
    public int type;
    public boolean success;
    public Map<String, Object> data;

    /**
     * Passes null data.
     */
    public EventMessage(int code) {
        this(code, null);
    }

    public EventMessage(int code, Map<String, Object> data) {
        this.code = code;
        this.type = code;
        this.data = data;
    }

    public static EventMessage of(int code) {
        return new EventMessage(code);
    }

    /**
     * Only this factory sets success; the other paths leave it false, and data stays null unless a
     * map is given.
     */
    public static EventMessage of(int code, boolean success) {
        EventMessage message = new EventMessage(code);
        message.success = success;
        return message;
    }
}

/*
 * Wraps a string in a text frame that declares its length, and unwraps a frame by returning its
 * body only when that body's length matches the declared one.
 */
package com.zaltavan.ssydt.app.game.widget;

public class EncoderDecoderUtils {

    /**
     * 用于向服务器请求数据时数据封装
     * 该方法封装的数据，可以方便的进行分包和粘包处理
     */
    public static String encoder(String content) {
        StringBuffer sb = new StringBuffer();
        // The length counts UTF-16 chars; for example, "abc" becomes
        // HEADContent-length:3HEAD_BODYabcBODY&ss&.
        sb.append("HEAD" + "Content-length:" + content.length());
        sb.append("HEAD_BODY" + content + "BODY&ss&");
        return sb.toString();
    }

    /**
     * 用于拆包和粘包时，用于解析返回的数据
     */
    public static String decoder(String content) {
        String str = null;
        String[] packet = content.split("HEAD_BODY");
        if (null == packet || packet.length == 0) {
            return null;
        }
        // The declared length is the text after the first colon of the header part, so input
        // without HEAD_BODY or without a colon throws here or on the next line.
        int bodyLength = Integer.valueOf(packet[0].split(":")[1]);
        String bodyData = packet[1];
        // Drops the last four characters of the body part before comparing lengths.
        bodyData = bodyData.substring(0, bodyData.length() - 4);
        // On a length mismatch the method returns null rather than a partial body.
        if (bodyData.length() == bodyLength) {
            str = bodyData;
        }
        return str;
    }
}

// Stand-in for the NetEase NIM SDK's MsgTypeEnum: a plain text message or a custom one carrying an attachment.
package com.netease.nimlib.sdk.msg.constant;

/**
 * The SDK also has image, audio, video and other types.
 */
public enum MsgTypeEnum {
    text,
    custom
}

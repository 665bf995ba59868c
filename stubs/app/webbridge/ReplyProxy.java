package app.webbridge;

/** Stand-in for androidx webkit's JavaScriptReplyProxyImpl: only the type. */
public class ReplyProxy
{
}

package androidx.emoji2.text;

/** Stand-in for androidx emoji2's EmojiSpan (served only as an AAR): the span type looked up. */
public class EmojiSpan
{
}

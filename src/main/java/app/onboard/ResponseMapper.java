/*
 * Groups small RxJava mapping functions that turn network responses and other upstream values into
 * the forms callers need, with the mapping chosen by the type code stored in each shared constant.
 * Response-based types discard the body, unwrap it, or turn success and failure into a
 * Completable. The others convert a contact, test a feature set, pick the first message change, or
 * parse a text document into a header line, matching item lines and the remaining content.
 */
package app.onboard;

import android.util.Log;

import com.quaranix.messenger.android.io.model.receive.ContactResponse;

import app.channel2.ApiErrors;
import app.channel2.ResponseUnwrapper;
import app.model.MessageChange;
import app.text.ParsedText;
import app.text.ParsedTextItem;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class ResponseMapper implements io.reactivex.rxjava3.functions.Function<Object, Object> {
    /**
     * Each constant holds only its type code, so one instance can be shared by every stream that
     * needs that mapping.
     */
    public static final ResponseMapper VOID_RESULT = new ResponseMapper(0);
    public static final ResponseMapper BODY_RESULT = new ResponseMapper(1);
    public static final ResponseMapper COMPLETABLE_RESULT = new ResponseMapper(2);
    public static final ResponseMapper CONTACT_RESULT = new ResponseMapper(3);
    public static final ResponseMapper MESSAGING_ENABLED = new ResponseMapper(4);
    public static final ResponseMapper FIRST_CHANGE = new ResponseMapper(5);
    public static final ResponseMapper PARSED_TEXT = new ResponseMapper(6);

    public final int type;

    public ResponseMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter((Response) obj, "it");
                return Unit.INSTANCE;
            case 1:
                Response rsp = (Response) obj;
                Intrinsics.checkNotNullParameter(rsp, "it");
                return ResponseUnwrapper.unwrap(rsp);
            case 2:
                Response rsp2 = (Response) obj;
                Intrinsics.checkNotNullParameter(rsp2, "it");
                // Type 2 returns a Completable as the mapped value rather than failing the stream
                // itself, so the caller must flatten it. A non-success response becomes an error
                // built by ApiErrors.
                if (rsp2.isSuccessful()) {
                    return io.reactivex.rxjava3.core.Completable.complete();
                }
                return io.reactivex.rxjava3.core.Completable.error(ApiErrors.errorOf(rsp2));
            case 3:
                return ((ContactResponse) obj).toContact();
            case 4:
                Set feats = (Set) obj;
                Intrinsics.checkNotNullParameter(feats, "it");
                // Messaging counts as enabled only when the feature set contains the exact string
                // USE_MESSAGING.
                return Boolean.valueOf(feats.contains("USE_MESSAGING"));
            case 5:
                List chgs = (List) obj;
                Intrinsics.checkNotNullParameter(chgs, "it");
                // An empty list maps to MessageChange.EMPTY rather than failing, so downstream
                // always receives a value.
                if (chgs.isEmpty()) {
                    return MessageChange.EMPTY;
                }
                return (MessageChange) chgs.get(0);
            default:
                String rawText = (String) obj;
                Pattern pattern = ParsedText.PATTERN;

                // Null or whitespace-only text yields an UNKNOWN header with no items, and the raw
                // text is kept as the content.
                if (rawText == null || rawText.trim().isEmpty()) {
                    return new ParsedText("UNKNOWN", null, rawText);
                }

                Scanner scanner = new Scanner(new StringReader(rawText));
                scanner.useDelimiter("\\n"); // Scans one line at a time.

                // The first line is the header. The lines after it are collected as items only
                // while the next line matches ParsedText.PATTERN, with groups 1 and 2 giving the
                // two item fields; the first line that does not match ends the item section.
                String api = scanner.next();
                List<ParsedTextItem> resource = new ArrayList<>();
                while (scanner.hasNext(ParsedText.PATTERN)) {
                    Matcher matcher = ParsedText.PATTERN.matcher(scanner.next());
                    matcher.find();
                    resource.add(new ParsedTextItem(matcher.group(1), matcher.group(2)));
                }

                try {
                    scanner.skip("\n\n"); // Skip an empty line between sections
                } catch (NoSuchElementException e) {
                    Log.w("c", e.getLocalizedMessage(), e);
                }
                scanner.useDelimiter("\0"); // Read the rest of the document at once (just one token).
                String content = scanner.hasNext() ? scanner.next() : null;

                return new ParsedText(api, resource, content);
        }
    }
}

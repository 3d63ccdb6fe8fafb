/*
 * One class implements many callback interfaces, and thirty preset instances (kinds 0 to 29) share
 * it, with the final kind field picking what some methods do. createExtractors, subscribe, accept
 * and fromBundle switch on kind, while apply, score and getInterpolation act the same for every
 * instance. fromBundle rebuilds one of several value types from an Android Bundle, with kind
 * choosing the type and each optional field read only when its key is present. Because kind is set
 * only in the constructor, an instance's behaviour cannot change after it is made.
 */
package androidx.constraintlayout.core.state;

import android.net.Uri;
import android.os.Bundle;

import androidx.camera.core.p0_2;

import app.base.Values;

import app.callback.ArtworkParams;
import app.callback.BundleParcelable;
import app.callback.BundleRecord;
import app.callback.ClippingConfig;
import app.callback.PercentageRating;
import app.callback.Rating;
import app.callback.StarRating;
import app.callback.ThumbRating;
import app.callback.TimeoutParams;
import app.callback.TrackGroupList;

import app.codec.AudioCodecInfo;
import app.codec.CodecFilter;

import app.collect.ImmutableList;
import app.collect.ImmutableMap;
import app.collect.RegularList;

import app.common.BundleConverter;
import app.common.BundleReader;
import app.common.BundleSerializable;
import app.common.FlagSetWrapper;
import app.common.Listener;

import app.dispatch2.ClipRequest;
import app.dispatch2.Session;

import app.events.EventListener;

import app.extractor.Extractor;
import app.extractor.ExtractorFactory;

import app.functions.Action2;
import app.functions.Consumer;

import app.groups.GroupState;

import app.metadata.TagDecoder;

import app.reactive.BitmapSource;
import app.reactive.Emitter;

import app.reader.StreamExtractor;

import app.select.CodecSelector;

import app.sort2.ChapterTable;
import app.sort2.ExtraKeys;

import com.soldedex.iso.netcore.api3.ApiResponse;
import com.soldedex.iso.plugin.bsc.presenter.ConfirmTransferPresenter$onBindView$3$1;
import com.soldedex.iso.plugin.bsc.presenter.TransferPresenter;
import com.soldedex.iso.plugin.eos.presenter.AgentDetailsPresenter;
import com.soldedex.iso.plugin.eos.presenter.AgentDetailsPresenter$getPurchaseVote$1;
import com.soldedex.iso.plugin.eos.presenter.ConfirmTransferPresenter;
import com.soldedex.iso.plugin.eos.presenter.ConfirmVotePresenter;
import com.soldedex.iso.plugin.eos.presenter.ConfirmVotePresenter$getPurchaseVote$1;
import com.soldedex.iso.plugin.eos.presenter.ConfirmVotePresenter$refreshWeight$1;
import com.soldedex.iso.plugin.eos.presenter.CpuNetManagePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public final class SwitchingHandler implements Interpolator, BundleParcelable.Callback, Listener.EventHandler, ExtractorFactory, CodecSelector.Matcher, CodecFilter.ScoreFunction, BundleSerializable, Consumer, BitmapSource, Action2 {

    /**
     * Each constant differs only in its kind, so callers choose behaviour by choosing the
     * constant; renumbering one moves it to another switch branch.
     */
    public static final SwitchingHandler typeZero = new SwitchingHandler(0);
    public static final SwitchingHandler typeOne = new SwitchingHandler(1);
    public static final SwitchingHandler typeTwo = new SwitchingHandler(2);
    public static final SwitchingHandler typeThree = new SwitchingHandler(3);
    public static final SwitchingHandler typeFour = new SwitchingHandler(4);
    public static final SwitchingHandler typeFive = new SwitchingHandler(5);
    public static final SwitchingHandler typeSix = new SwitchingHandler(6);
    public static final SwitchingHandler typeSeven = new SwitchingHandler(7);
    public static final SwitchingHandler typeEight = new SwitchingHandler(8);
    public static final SwitchingHandler typeNine = new SwitchingHandler(9);
    public static final SwitchingHandler typeTen = new SwitchingHandler(10);
    public static final SwitchingHandler typeEleven = new SwitchingHandler(11);
    public static final SwitchingHandler typeTwelve = new SwitchingHandler(12);
    public static final SwitchingHandler typeThirteen = new SwitchingHandler(13);
    public static final SwitchingHandler typeFourteen = new SwitchingHandler(14);
    public static final SwitchingHandler typeFifteen = new SwitchingHandler(15);
    public static final SwitchingHandler typeSixteen = new SwitchingHandler(16);
    public static final SwitchingHandler typeSeventeen = new SwitchingHandler(17);
    public static final SwitchingHandler typeEighteen = new SwitchingHandler(18);
    public static final SwitchingHandler typeNineteen = new SwitchingHandler(19);
    public static final SwitchingHandler typeTwenty = new SwitchingHandler(20);
    public static final SwitchingHandler typeTwentyOne = new SwitchingHandler(21);
    public static final SwitchingHandler typeTwentyTwo = new SwitchingHandler(22);
    public static final SwitchingHandler typeTwentyThree = new SwitchingHandler(23);
    public static final SwitchingHandler typeTwentyFour = new SwitchingHandler(24);
    public static final SwitchingHandler typeTwentyFive = new SwitchingHandler(25);
    public static final SwitchingHandler typeTwentySix = new SwitchingHandler(26);
    public static final SwitchingHandler typeTwentySeven = new SwitchingHandler(27);
    public static final SwitchingHandler typeTwentyEight = new SwitchingHandler(28);
    public static final SwitchingHandler typeTwentyNine = new SwitchingHandler(29);

    // Selects which of the shared behaviours this instance performs.
    public final int kind;

    /**
     * There is no range check; a kind with no case in a switch takes that switch's default branch.
     */
    public SwitchingHandler(int i) {
        this.kind = i;
    }

    // Accepts the ids COMM and MLLT, or COM and MLL when the first argument is 2.
    @Override
    public final boolean apply(int i, int i2, int i3, int i4, int i5) {
        SwitchingHandler filter = TagDecoder.FRAME_FILTER;
        // && binds tighter than ||, so there are two alternatives; in each, i2, i3 and i4 must
        // equal fixed values, and i5 must match too unless i is 2, when i5 is not checked.
        // Example: i 2, i2 67, i3 79, i4 77, i5 0 gives true.
        return i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2) || i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2);
    }

    @Override
    public final Object apply(Object obj) {
        // Same for every kind; a non-ApiResponse argument fails the cast with ClassCastException.
        return CpuNetManagePresenter.mapResponse((ApiResponse) obj);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Kind 7 yields an empty array, so no extractor is offered; every other kind gets one new
        // StreamExtractor per call.
        switch (this.kind) {
            case 7:
                return new Extractor[0];
            default:
                return new Extractor[]{new StreamExtractor()};
        }
    }

    @Override
    public final int score(Object obj) {
        AudioCodecInfo info = (AudioCodecInfo) obj;
        Pattern pattern = CodecFilter.pattern;
        // Scores 1 only for names that start with "OMX.google", case-sensitive, and 0 for all
        // others.
        return info.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final void handleEvent(Object obj, FlagSetWrapper flags) {
        EventListener listener = (EventListener) obj;
    }

    @Override
    public final float getInterpolation(float f) {
        // Hands the input straight to Transition.b whatever the kind.
        return Transition.b(f);
    }

    @Override
    public final void subscribe(Emitter emitter) {
        // Kinds 18 and 24 emit transfer and vote data; every other kind, including ones with no
        // meaning here, loads wallet data.
        switch (this.kind) {
            case 18:
                com.soldedex.iso.plugin.btc.presenter.TransferPresenter.emitTransferData(emitter);
                return;
            case 24:
                ConfirmVotePresenter.emitVoteData(emitter);
                return;
            default:
                CpuNetManagePresenter.loadWalletDataPublics(emitter);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        // Kind 11 expects a Session.Holder and releases its handle; every other kind casts obj to
        // Throwable, so a non-Throwable there throws ClassCastException. Kinds with no case, such
        // as 0 or 29, go to the default logger.
        switch (this.kind) {
            case 11:
                ((Session.Holder) obj).handle.release();
                return;
            case 15:
                ConfirmTransferPresenter$onBindView$3$1.logError((Throwable) obj);
                return;
            case 16:
                TransferPresenter.onPendingError((Throwable) obj);
                return;
            case 17:
                TransferPresenter.logWalletError((Throwable) obj);
                return;
            case 19:
                AgentDetailsPresenter.handleError((Throwable) obj);
                return;
            case 20:
                AgentDetailsPresenter.handleLoadError((Throwable) obj);
                return;
            case 21:
                AgentDetailsPresenter.handleRequestError((Throwable) obj);
                return;
            case 22:
                AgentDetailsPresenter$getPurchaseVote$1.handleError((Throwable) obj);
                return;
            case 23:
                ConfirmTransferPresenter.handleError((Throwable) obj);
                return;
            case 25:
                ConfirmVotePresenter$getPurchaseVote$1.handlePasswordError((Throwable) obj);
                return;
            case 26:
                ConfirmVotePresenter$refreshWeight$1.handlePasswordError((Throwable) obj);
                return;
            default:
                CpuNetManagePresenter.logWalletError((Throwable) obj);
                return;
        }
    }

    @Override
    public final BundleParcelable fromBundle(Bundle bundle) {
        // The whole dispatch sits in one try so any throwable from the creators leaves through
        // sneakyThrow with its own type, unwrapped.
        try {
            // Kinds 1 to 5, 12 and 13 have their own branch; every other kind, including 0, builds
            // ExtraKeys.
            switch (this.kind) {
                case 1:
                    Bundle bundle2 = bundle;
                    // Object fields are copied by key; Bundle getters return null for absent keys,
                    // so missing entries leave the builder field null.
                    ArtworkParams.Builder builder = new ArtworkParams.Builder();
                    builder.text0 = bundle2.getCharSequence(ArtworkParams.key(0));
                    builder.text1 = bundle2.getCharSequence(ArtworkParams.key(1));
                    builder.text2 = bundle2.getCharSequence(ArtworkParams.key(2));
                    builder.text3 = bundle2.getCharSequence(ArtworkParams.key(3));
                    builder.text4 = bundle2.getCharSequence(ArtworkParams.key(4));
                    builder.text5 = bundle2.getCharSequence(ArtworkParams.key(5));
                    builder.text6 = bundle2.getCharSequence(ArtworkParams.key(6));
                    builder.uri7 = (Uri) bundle2.getParcelable(ArtworkParams.key(7));
                    byte[] byteArray = bundle2.getByteArray(ArtworkParams.key(10));
                    // Key 29 is read only when present, so a stored 0 stays distinct from absent,
                    // which becomes null.
                    Integer valueOf = bundle2.containsKey(ArtworkParams.key(29)) ? Integer.valueOf(bundle2.getInt(ArtworkParams.key(29))) : null;
                    // The array is cloned so the built object does not share the byte array held
                    // in the bundle.
                    builder.data = byteArray == null ? null : (byte[]) byteArray.clone();
                    builder.number29 = valueOf;
                    builder.uri11 = (Uri) bundle2.getParcelable(ArtworkParams.key(11));
                    builder.text22 = bundle2.getCharSequence(ArtworkParams.key(22));
                    builder.text23 = bundle2.getCharSequence(ArtworkParams.key(23));
                    builder.text24 = bundle2.getCharSequence(ArtworkParams.key(24));
                    builder.text27 = bundle2.getCharSequence(ArtworkParams.key(27));
                    builder.text28 = bundle2.getCharSequence(ArtworkParams.key(28));
                    builder.text30 = bundle2.getCharSequence(ArtworkParams.key(30));
                    builder.extras = bundle2.getBundle(ArtworkParams.key(1000));
                    // Rating.CREATOR is itself a SwitchingHandler; the key must exist and hold a
                    // non-null bundle, or rating8 stays unset.
                    if (bundle2.containsKey(ArtworkParams.key(8))) {
                        Bundle firstRatingBundle = bundle2.getBundle(ArtworkParams.key(8));
                        if (firstRatingBundle != null) {
                            builder.rating8 = (Rating) Rating.CREATOR.fromBundle(firstRatingBundle);
                        }
                    }
                    if (bundle2.containsKey(ArtworkParams.key(9))) {
                        Bundle secondRatingBundle = bundle2.getBundle(ArtworkParams.key(9));
                        if (secondRatingBundle != null) {
                            builder.rating9 = (Rating) Rating.CREATOR.fromBundle(secondRatingBundle);
                        }
                    }
                    // Each number and flag is set only when its key is present, because getInt and
                    // getBoolean return 0 or false for missing keys and would hide the absence.
                    if (bundle2.containsKey(ArtworkParams.key(12))) {
                        builder.number12 = Integer.valueOf(bundle2.getInt(ArtworkParams.key(12)));
                    }
                    if (bundle2.containsKey(ArtworkParams.key(13))) {
                        builder.number13 = Integer.valueOf(bundle2.getInt(ArtworkParams.key(13)));
                    }
                    if (bundle2.containsKey(ArtworkParams.key(14))) {
                        builder.number14 = Integer.valueOf(bundle2.getInt(ArtworkParams.key(14)));
                    }
                    if (bundle2.containsKey(ArtworkParams.key(15))) {
                        builder.flag15 = Boolean.valueOf(bundle2.getBoolean(ArtworkParams.key(15)));
                    }
                    if (bundle2.containsKey(ArtworkParams.key(16))) {
                        builder.number16 = Integer.valueOf(bundle2.getInt(ArtworkParams.key(16)));
                    }
                    if (bundle2.containsKey(ArtworkParams.key(17))) {
                        builder.number17 = Integer.valueOf(bundle2.getInt(ArtworkParams.key(17)));
                    }
                    if (bundle2.containsKey(ArtworkParams.key(18))) {
                        builder.number18 = Integer.valueOf(bundle2.getInt(ArtworkParams.key(18)));
                    }
                    if (bundle2.containsKey(ArtworkParams.key(19))) {
                        builder.number19 = Integer.valueOf(bundle2.getInt(ArtworkParams.key(19)));
                    }
                    if (bundle2.containsKey(ArtworkParams.key(20))) {
                        builder.number20 = Integer.valueOf(bundle2.getInt(ArtworkParams.key(20)));
                    }
                    if (bundle2.containsKey(ArtworkParams.key(21))) {
                        builder.number21 = Integer.valueOf(bundle2.getInt(ArtworkParams.key(21)));
                    }
                    if (bundle2.containsKey(ArtworkParams.key(25))) {
                        builder.number25 = Integer.valueOf(bundle2.getInt(ArtworkParams.key(25)));
                    }
                    if (bundle2.containsKey(ArtworkParams.key(26))) {
                        builder.number26 = Integer.valueOf(bundle2.getInt(ArtworkParams.key(26)));
                    }
                    return new ArtworkParams(builder);
                case 2:
                    return new BundleRecord(bundle);
                case 3:
                    SwitchingHandler ratingCreator = Rating.CREATOR;
                    // Integer.toString(0, 36) is "0"; the type defaults to -1 when missing, and
                    // only 0 to 3 pick a concrete creator.
                    int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                    if (ratingType == 0) {
                        return (Rating) ThumbRating.CREATOR.fromBundle(bundle);
                    }
                    if (ratingType == 1) {
                        return (Rating) PercentageRating.CREATOR.fromBundle(bundle);
                    }
                    if (ratingType == 2) {
                        return (Rating) TimeoutParams.CREATOR.fromBundle(bundle);
                    }
                    if (ratingType == 3) {
                        return (Rating) StarRating.CREATOR.fromBundle(bundle);
                    }
                    // Any other type, including the -1 from a missing key, ends in
                    // IllegalArgumentException.
                    throw new IllegalArgumentException(p0_2.c(31, "Unknown RatingType: ", ratingType));
                case 4:
                    ClippingConfig emptyConfig = ClippingConfig.EMPTY;
                    // Items and parts come from separate keys, each read with BundleReader and
                    // turned into a list by its own creator.
                    ImmutableList items = ClippingConfig.readList(ClippingConfig.Item.CREATOR, BundleReader.read(bundle, ClippingConfig.key(0)));
                    ImmutableList parts = ClippingConfig.readList(ClippingConfig.Part.CREATOR, BundleReader.read(bundle, ClippingConfig.key(1)));
                    int[] order = bundle.getIntArray(ClippingConfig.key(2));
                    // Without a stored order, an identity order over the items is built, e.g. 3
                    // items give {0, 1, 2}; the cast assumes items is a RegularList.
                    if (order == null) {
                        int size = ((RegularList) items).size;
                        order = new int[size];
                        for (int i3 = 0; i3 < size; i3++) {
                            order[i3] = i3;
                        }
                    }
                    return new ClippingConfig.Snapshot(items, parts, order);
                case 5:
                    SwitchingHandler groupCreator = TrackGroupList.Group.CREATOR;
                    ClipRequest request = (ClipRequest) BundleConverter.fromNullable(ClipRequest.CREATOR, bundle.getBundle(TrackGroupList.Group.key(0)));
                    // A null request stops here with NullPointerException, before request.length
                    // is used to size the fallback arrays.
                    Objects.requireNonNull(request);
                    // Fallback arrays match request.length, so defaults line up one-to-one with
                    // the request's entries.
                    int[] intValues = Values.orDefault(bundle.getIntArray(TrackGroupList.Group.key(1)), new int[request.length]);
                    // A missing index reads as -1.
                    int index = bundle.getInt(TrackGroupList.Group.key(2), -1);
                    boolean[] boolValues = Values.orDefault(bundle.getBooleanArray(TrackGroupList.Group.key(3)), new boolean[request.length]);
                    return new TrackGroupList.Group(request, intValues, index, boolValues);
                case 12:
                    ArrayList groupBundles = bundle.getParcelableArrayList(GroupState.key(1));
                    // A missing list yields an empty array rather than null; each element bundle
                    // is parsed in order through Group.CREATOR.
                    GroupState.Group[] groups = groupBundles == null ? new GroupState.Group[0] : new GroupState.Group[groupBundles.size()];
                    if (groupBundles != null) {
                        for (int i5 = 0; i5 < groupBundles.size(); i5++) {
                            groups[i5] = (GroupState.Group) GroupState.Group.CREATOR.fromBundle((Bundle) groupBundles.get(i5));
                        }
                    }
                    // The first argument is always null here; key 2 defaults to 0, key 3 to its
                    // fixed default, and key 4 to 0 from getInt.
                    return new GroupState(null, groups, bundle.getLong(GroupState.key(2), 0L), bundle.getLong(GroupState.key(3), -9223372036854775807L), bundle.getInt(GroupState.key(4)));
                case 13:
                    ChapterTable.Settings defaultSettings = ChapterTable.Settings.DEFAULT;
                    // For kind 13 the builder reads the bundle itself, and the settings are built
                    // from it.
                    ChapterTable.Builder settingsBuilder = new ChapterTable.Builder(bundle);
                    return new ChapterTable.Settings(settingsBuilder);
                default:
                    ExtraKeys emptyKeys = ExtraKeys.EMPTY;
                    b_2 entryCreator = ExtraKeys.Entry.CREATOR;
                    // Entries sit under key "0"; fromList is given RegularList.EMPTY as its
                    // fallback list.
                    ArrayList entryBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                    ImmutableList.Defaults defaults = ImmutableList.DEFAULTS;
                    List entries = BundleConverter.fromList(entryCreator, entryBundles, RegularList.EMPTY);
                    ImmutableMap.Builder mapBuilder = new ImmutableMap.Builder<>();
                    // Each entry is put into the map under its own key field; what happens when
                    // two entries share a key is up to ImmutableMap.Builder.
                    for (int i7 = 0; i7 < entries.size(); i7++) {
                        ExtraKeys.Entry entry = (ExtraKeys.Entry) entries.get(i7);
                        mapBuilder.put(entry.key, entry);
                    }
                    ImmutableMap map = mapBuilder.build();
                    return new ExtraKeys(map);
            }
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's need for
            // a return or throw here.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so this throws the same object unchanged, keeping its type and
        // stack trace, even for checked exceptions.
        throw (T) thrown;
    }
}

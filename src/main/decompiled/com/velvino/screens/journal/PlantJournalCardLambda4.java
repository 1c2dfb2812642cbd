/*
 * Draws a full-width row for a journal card inside an AnimatedVisibility block: an edit button
 * that navigates to the journal's edit route, the journal timestamp as relative time, and an
 * overflow menu. The menu button, the remembered dismiss handler and the menu content all share
 * one expanded state, and DropdownMenu's visibility comes from a value derived from that state.
 * Composer groups and layout nodes open row first, then box, and close in exact reverse order.
 */
package com.velvino.screens.journal;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;
import androidx.navigation.NavController;

import com.velvino.models.Journals;
import com.google.firebase.Timestamp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.ocpsoft.prettytime.PrettyTime;

/* compiled from: JournalScreen.kt */
final class PlantJournalCardLambda4 extends Lambda<Unit> implements Function3<AnimatedVisibilityScope, Composer, Integer, Unit> {
    /**
     * Values captured from the enclosing card; $expanded$delegate is the single state object
     * handed to the menu button's click handler, the dismiss handler and the menu content, so all
     * three act on the same menu.
     */
    final /* synthetic */ int $dirty;
    final /* synthetic */ MutableState<Boolean> $expanded$delegate;
    final /* synthetic */ Journals $journal;
    final /* synthetic */ JournalsViewModel $journalsViewModel;
    final /* synthetic */ NavController $navController;
    final /* synthetic */ Function0<Unit> $openDialog;
    final /* synthetic */ PrettyTime $prettyTime;
    final /* synthetic */ Function0<Unit> $showEditModal;

    /**
     * super(3) declares the arity Function3 expects: scope, composer and change flags.
     */
    PlantJournalCardLambda4(PrettyTime prettyTime, Journals journal, NavController navController, MutableState<Boolean> expanded, JournalsViewModel journalsViewModel, Function0<Unit> openDialog, int dirty, Function0<Unit> showEditModal) {
        super(3);
        this.$prettyTime = prettyTime;
        this.$journal = journal;
        this.$navController = navController;
        this.$expanded$delegate = expanded;
        this.$journalsViewModel = journalsViewModel;
        this.$openDialog = openDialog;
        this.$dirty = dirty;
        this.$showEditModal = showEditModal;
    }

    /**
     * Boxed entry point that unboxes the Integer change flags and forwards to the int overload.
     */
    @Override
    public Unit invoke(AnimatedVisibilityScope AnimatedVisibility, Composer $composer, Integer $changed) {
        invoke(AnimatedVisibility, $composer, $changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedVisibilityScope AnimatedVisibility, Composer $composer, int $changed) {
        // Tracing runs only while a trace is active, and traceEventEnd at the bottom is guarded by
        // the same check, so the start and end calls stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-150227425, $changed, -1, "com.velvino.screens.journal.PlantJournalCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (JournalScreen.kt:954)");
        }
        // Full width with 16 dp of top padding only; start, end and bottom keep their defaults.
        Modifier modifierFillMaxWidth = SizeKt.fillMaxWidth$default(PaddingKt.padding_qDBjuR0$default((Modifier) Modifier.Companion_2, 0.0f, Dp.constructor_impl(16), 0.0f, 0.0f, 13, null), 0.0f, 1, null);
        Arrangement.Horizontal spaceBetween = (Arrangement.Horizontal) Arrangement.INSTANCE.getSpaceBetween();
        Alignment.Vertical centerVertically = Alignment.Companion_2.getCenterVertically();
        // Copied into final locals so the anonymous click and dismiss handlers below can capture
        // them.
        final PrettyTime prettyTime = this.$prettyTime;
        final Journals journals = this.$journal;
        final NavController navController = this.$navController;
        final MutableState<Boolean> expandedState = this.$expanded$delegate;
        final JournalsViewModel journalsViewModel = this.$journalsViewModel;
        final Function0<Unit> openDialog = this.$openDialog;
        final int dirty = this.$dirty;
        final Function0<Unit> showEditModal = this.$showEditModal;
        // Opens the Row group; every start from here through the Box must be closed by the
        // matching end calls at the bottom, in reverse order.
        $composer.startReplaceableGroup(693286680);
        ComposerKt.sourceInformation($composer, "CC(Row)P(2,1,3)77@3817L58,78@3880L130:Row.kt#2w3rfo");
        // SpaceBetween with three children puts the edit button at the start, the Box holding the
        // menu at the end, and the time text between them with equal gaps, all vertically
        // centered.
        MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, $composer, 54);
        $composer.startReplaceableGroup(-1323940314);
        ComposerKt.sourceInformation($composer, "CC(Layout)P(!1,2)77@3132L23,79@3222L420:Layout.kt#80mrfh");
        // The composite key hash identifies this position in the composition and is stored on the
        // node below.
        int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
        CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion_2.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.modifierMaterializerOf(modifierFillMaxWidth);
        // Layouts can only be emitted under a UI node applier, so any other applier fails fast.
        if (!($composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        $composer.startReusableNode();
        // On first composition a new layout node is created; on recomposition the existing node is
        // reused and only changed properties are updated.
        if ($composer.getInserting()) {
            $composer.createNode(constructor);
        } else {
            $composer.useNode();
        }
        Composer rowUpdater = Updater.constructor_impl($composer);
        Updater.set_impl_2(rowUpdater, measurePolicyRowMeasurePolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy());
        Updater.set_impl_2(rowUpdater, localMap, ComposeUiNode.Companion_2.getSetResolvedCompositionLocals());
        Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion_2.getSetCompositeKeyHash();
        // The key hash is written only when the node is new or the stored hash differs, so an
        // unchanged position does no work on recomposition.
        if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
            rowUpdater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
            rowUpdater.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
        }
        // Applies the row modifier, with its padding and width, to the node before any children
        // are emitted.
        materializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl($composer)), $composer, 0);
        $composer.startReplaceableGroup(2058660585);
        ComposerKt.sourceInformationMarkerStart($composer, -326682379, "C79@3925L9:Row.kt#2w3rfo");
        RowScope rowScope = (RowScope) RowScopeInstance.INSTANCE;
        // The button container is an HSL color with zero saturation and 0.9 lightness, a light
        // neutral; the remaining colors fall back to the Material defaults.
        ButtonColors colors = ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(Color.Companion.hsl_JlNiLsg$default(Color.Companion, 0.0f, 0.0f, 0.9f, 0.0f, null, 24, null), 0L, 0L, 0L, $composer, 32768, 14);
        RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(24));
        ButtonKt.Button((Function0) new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Builds the route from the journal id, so for example id abc12 gives
                // editJournal/abc12.
                navController.navigate("editJournal/" + journals.getId());
                return Unit.INSTANCE;
            }
        }, null, false, (Shape) shape, colors, null, null, null, null, ComposableSingletons$JournalScreenKt.INSTANCE.getLambda_23$app_release(), $composer, 805306368, 486);
        Timestamp timestamp = journals.getTimestamp();
        // Throws NullPointerException when the journal has no timestamp, so every journal shown in
        // this card must carry one.
        Intrinsics.checkNotNull(timestamp);
        // PrettyTime renders the instant relative to now, so a timestamp from three days earlier
        // reads as a phrase like 3 days ago.
        String timeString = prettyTime.format(timestamp.toDate());
        long gray = Color.Companion.getGray_0d7_KjU();
        TextStyle style = MaterialTheme.INSTANCE.getTypography($composer, 8).getBodySmall();
        // 8 dp of start padding separates the time text from the button.
        Modifier timeModifier = PaddingKt.padding_qDBjuR0$default((Modifier) Modifier.Companion_2, Dp.constructor_impl(8), 0.0f, 0.0f, 0.0f, 14, null);
        TextKt.Text__4IGK_g(timeString, timeModifier, gray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, $composer, 432, 0, 65528);
        $composer.startReplaceableGroup(733328855);
        ComposerKt.sourceInformation($composer, "CC(Box)P(2,1,3)69@3214L67,70@3286L130:Box.kt#2w3rfo");
        Modifier boxModifier = (Modifier) Modifier.Companion_2;
        // Box children stack from the top-start corner; the Box wraps the icon button and the
        // menu, so DropdownMenu positions itself relative to the button's area.
        MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion_2.getTopStart(), false, $composer, 0);
        $composer.startReplaceableGroup(-1323940314);
        ComposerKt.sourceInformation($composer, "CC(Layout)P(!1,2)77@3132L23,79@3222L420:Layout.kt#80mrfh");
        int boxCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
        CompositionLocalMap boxLocalMap = $composer.getCurrentCompositionLocalMap();
        Function0<ComposeUiNode> boxConstructor = ComposeUiNode.Companion_2.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxMaterializer = LayoutKt.modifierMaterializerOf(boxModifier);
        if (!($composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        $composer.startReusableNode();
        if ($composer.getInserting()) {
            $composer.createNode(boxConstructor);
        } else {
            $composer.useNode();
        }
        Composer boxUpdater = Updater.constructor_impl($composer);
        Updater.set_impl_2(boxUpdater, boxMeasurePolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy());
        Updater.set_impl_2(boxUpdater, boxLocalMap, ComposeUiNode.Companion_2.getSetResolvedCompositionLocals());
        Function2<ComposeUiNode, Integer, Unit> boxSetCompositeKeyHash = ComposeUiNode.Companion_2.getSetCompositeKeyHash();
        if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), Integer.valueOf(boxCompositeKeyHash))) {
            boxUpdater.updateRememberedValue(Integer.valueOf(boxCompositeKeyHash));
            boxUpdater.apply(Integer.valueOf(boxCompositeKeyHash), boxSetCompositeKeyHash);
        }
        boxMaterializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl($composer)), $composer, 0);
        $composer.startReplaceableGroup(2058660585);
        ComposerKt.sourceInformationMarkerStart($composer, -1253629358, "C71@3331L9:Box.kt#2w3rfo");
        BoxScope boxScope = (BoxScope) BoxScopeInstance.INSTANCE;
        // A 42 dp icon button whose click handler receives the view model, the journal and the
        // shared expanded state.
        IconButtonKt.IconButton((Function0) new PlantJournalCardMenuButtonClick(journalsViewModel, journals, expandedState), SizeKt.size_3ABfNKs((Modifier) Modifier.Companion_2, Dp.constructor_impl(42)), false, null, null, ComposableSingletons$JournalScreenKt.INSTANCE.getLambda_24$app_release(), $composer, 196656, 28);
        // Computed from expandedState and passed straight to DropdownMenu as its expanded flag, so
        // the menu shows only while this value is true.
        boolean expanded = JournalScreenKt.PlantJournalCard$lambda$29(expandedState);
        // A fixed 150 by 120 dp menu filled with a fixed ARGB color; zIndex 1 raises it over
        // siblings that keep the default zIndex.
        Modifier menuModifier = BackgroundKt.background_bw27NRU$default(ZIndexModifierKt.zIndex(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs((Modifier) Modifier.Companion_2, Dp.constructor_impl(150)), Dp.constructor_impl(120)), 1.0f), ColorKt.Color(4285760374L), null, 2, null);
        // Remembered dismiss handler that closes the menu
        $composer.startReplaceableGroup(1157296644);
        ComposerKt.sourceInformation($composer, "CC(remember)P(1):Composables.kt#9igjgp");
        // The remembered lambda is rebuilt only when a different state object arrives; otherwise
        // DropdownMenu receives the same instance on every recomposition.
        boolean invalid = $composer.changed(expandedState);
        Object onDismiss = $composer.rememberedValue();
        // Composer Empty marks the first composition, when nothing has been remembered yet.
        if (invalid || onDismiss == Composer.Companion_2.getEmpty()) {
            onDismiss = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    expandedState.setValue(false);
                    return Unit.INSTANCE;
                }
            };
            $composer.updateRememberedValue(onDismiss);
        }
        $composer.endReplaceableGroup();
        // The menu items receive the dialog opener, the edit modal callback, $dirty, the view
        // model and the shared expanded state.
        PlantJournalCardMenuContent menuContent = new PlantJournalCardMenuContent(openDialog, dirty, journalsViewModel, showEditModal, expandedState);
        // Wrapping the content with composableLambda under a fixed key lets the composer track and
        // recompose the menu body separately from this row.
        AndroidMenu_androidKt.DropdownMenu_4kj__NE(expanded, (Function0) onDismiss, menuModifier, 0L, null, null, (Function3) ComposableLambdaKt.composableLambda($composer, -1252031236, true, menuContent), $composer, 1572864, 56);
        // Closes the Box in this order: marker, content group, node, layout group, then Box group,
        // mirroring the opens above; a missing or reordered end leaves the composer's group stack
        // unbalanced.
        ComposerKt.sourceInformationMarkerEnd($composer);
        $composer.endReplaceableGroup();
        $composer.endNode();
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
        // The same closing sequence then runs for the Row.
        ComposerKt.sourceInformationMarkerEnd($composer);
        $composer.endReplaceableGroup();
        $composer.endNode();
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

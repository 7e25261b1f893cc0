/*
 * Keeps per-position soil state for a server level as saved data: a value from 0 to 100,
 * per-category specialization scores, and the last three harvested crops and categories.
 * applyHarvest is the main entry point: it charges a soil cost based on rotation history, adds one
 * specialization point, then calls recordHarvest to append the crop to the history. change,
 * addSpecialization and recordHarvest each mark the data for saving and push the new state to
 * clients through SoilSyncNetwork. recoverEmptyFarmland raises values as days pass, and m_7176_
 * and load round-trip the state keyed by packed position.
 */
package com.example.autoirrigator.growth;

import com.example.autoirrigator.network.SoilSyncNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;

public final class SoilData extends SavedData {
    /**
     * Storage key for this data in the level's saved data; changing it leaves existing saves
     * unread.
     */
    private static final String DATA_NAME = "autoirrigator_soil_fatigue";
    /**
     * Upper bound for soil values, and also the value reported for positions never recorded.
     */
    public static final int MAX = 100;

    /**
     * Keyed by the packed BlockPos long. Only positions present here are saved and visited by
     * recoverEmptyFarmland; change() and recordHarvest add them.
     */
    private final Map<Long, Integer> values = new HashMap<>();
    /**
     * One score per Category per position, indexed by ordinal, each capped at 1000 by
     * addSpecialization.
     */
    private final Map<Long, int[]> specializationScores = new HashMap<>();
    /**
     * Latest crop id and category per position; lastCultures also decides whether recommendation
     * returns any text.
     */
    private final Map<Long, String> lastCultures = new HashMap<>();
    private final Map<Long, FieldSpecialization.Category> lastGroups = new HashMap<>();
    /**
     * Rolling histories of at most three entries, oldest first, which applyHarvest reads to detect
     * repeated crops.
     */
    private final Map<Long, List<String>> cultureHistory = new HashMap<>();
    private final Map<Long, List<FieldSpecialization.Category>> groupHistory = new HashMap<>();
    /**
     * Last day count handled by recoverEmptyFarmland, with MIN_VALUE meaning none yet. It is not
     * saved, so after a reload the first call treats only the current day as new.
     */
    private long lastRecoveryDay = Long.MIN_VALUE;

    /**
     * Rebuilds state from the Soils list written by m_7176_. Values are clamped into 0..MAX,
     * negative scores are raised to 0, and group ordinals outside the current enum are dropped.
     */
    public static SoilData load(CompoundTag tag) {
        SoilData data = new SoilData();
        ListTag list = tag.m_128437_("Soils", 10);
        for (Tag raw : list) {
            CompoundTag soil = (CompoundTag) raw;
            long pos = soil.m_128454_("Pos");
            data.values.put(pos, Math.max(0, Math.min(MAX, soil.m_128451_("Value"))));
            int[] scores = new int[FieldSpecialization.Category.values().length];
            for (int i = 0; i < scores.length; i++) scores[i] = Math.max(0, soil.m_128451_("Spec" + i));
            data.specializationScores.put(pos, scores);
            // A one-entry history is seeded from LastCulture, then replaced below whenever a
            // non-empty CultureHistory list exists; LastGroup and GroupHistory follow the same
            // pattern.
            if (soil.m_128441_("LastCulture")) {
                String culture = soil.m_128461_("LastCulture");
                data.lastCultures.put(pos, culture);
                data.cultureHistory.put(pos, new ArrayList<>(List.of(culture)));
            }
            if (soil.m_128441_("LastGroup")) {
                int group = soil.m_128451_("LastGroup");
                if (group >= 0 && group < FieldSpecialization.Category.values().length) {
                    FieldSpecialization.Category category = FieldSpecialization.Category.values()[group];
                    data.lastGroups.put(pos, category);
                    data.groupHistory.put(pos, new ArrayList<>(List.of(category)));
                }
            }
            if (soil.m_128441_("CultureHistory")) {
                List<String> cultures = new ArrayList<>();
                for (Tag entry : soil.m_128437_("CultureHistory", 8)) cultures.add(entry.m_7916_());
                if (!cultures.isEmpty()) data.cultureHistory.put(pos, cultures);
            }
            if (soil.m_128441_("GroupHistory")) {
                List<FieldSpecialization.Category> groups = new ArrayList<>();
                for (int value : soil.m_128465_("GroupHistory")) {
                    if (value >= 0 && value < FieldSpecialization.Category.values().length) {
                        groups.add(FieldSpecialization.Category.values()[value]);
                    }
                }
                if (!groups.isEmpty()) data.groupHistory.put(pos, groups);
            }
        }
        return data;
    }

    /**
     * Returns the level's shared instance, loading it from the save through load or creating an
     * empty one the first time.
     */
    public static SoilData get(ServerLevel level) {
        return level.m_8895_().m_164861_(SoilData::load, SoilData::new, DATA_NAME);
    }

    /**
     * Positions with no entry read as MAX, so untouched soil counts as fully rested.
     */
    public int get(BlockPos farmland) {
        return values.getOrDefault(farmland.m_121878_(), MAX);
    }

    /**
     * Clamps the result to 0..MAX before storing: 95 with +10 gives 100, and 3 with -5 gives 0.
     * The position is stored even when the value does not move.
     */
    public int change(ServerLevel level, BlockPos farmland, int delta) {
        int next = Math.max(0, Math.min(MAX, get(farmland) + delta));
        values.put(farmland.m_121878_(), next);
        SoilSyncNetwork.sendToAll(farmland, next);
        m_77762_();
        return next;
    }

    /**
     * Negative amounts become 0, so this can only raise or keep the value.
     */
    public int restore(ServerLevel level, BlockPos farmland, int amount) {
        return change(level, farmland, Math.max(0, amount));
    }

    /**
     * Ignores NEUTRAL and non-positive amounts, and creates the score array on first use. A score
     * alone does not add the position to values, so it is saved only once change or recordHarvest
     * has stored that position.
     */
    public void addSpecialization(ServerLevel level, BlockPos farmland, FieldSpecialization.Category category, int amount) {
        if (category == FieldSpecialization.Category.NEUTRAL || amount <= 0) return;
        int[] scores = specializationScores.computeIfAbsent(farmland.m_121878_(),
                k -> new int[FieldSpecialization.Category.values().length]);
        int index = category.ordinal();
        scores[index] = Math.min(1000, scores[index] + amount);
        m_77762_();
        SoilSyncNetwork.sendToAll(farmland, get(farmland), summary(farmland));
    }

    /**
     * Picks the highest score from index 1 upward, skipping NEUTRAL; ties keep the lower ordinal
     * because the comparison is strict. GRAIN 30 and LEGUME 30 give GRAIN with score 30 and level
     * 1, while all zeros give NEUTRAL with level 0.
     */
    public FieldSpecialization.Summary summary(BlockPos farmland) {
        int[] scores = specializationScores.getOrDefault(farmland.m_121878_(), new int[FieldSpecialization.Category.values().length]);
        int bestIndex = 0;
        int best = 0;
        for (int i = 1; i < scores.length; i++) {
            if (scores[i] > best) {
                best = scores[i];
                bestIndex = i;
            }
        }
        FieldSpecialization.Category category = best <= 0 ? FieldSpecialization.Category.NEUTRAL : FieldSpecialization.Category.values()[bestIndex];
        return new FieldSpecialization.Summary(category, best, FieldSpecialization.levelFor(best));
    }

    public void applyHarvest(ServerLevel level, BlockPos farmland, BlockState crop, int baseCost) {
        long key = farmland.m_121878_();
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(crop.m_60734_());
        // Unregistered blocks fall back to the block's display name string as their culture key.
        String current = id == null ? crop.m_60734_().m_49954_().getString() : id.toString();
        FieldSpecialization.Category currentGroup = FieldSpecialization.categoryFor(crop);
        // History is read before recordHarvest appends the current crop, so the comparisons are
        // against earlier harvests only.
        List<String> history = cultureHistory.getOrDefault(key, List.of());
        FieldSpecialization.Category previousGroup = lastGroup(farmland);
        int cost = Math.max(0, baseCost);
        boolean sameCrop = !history.isEmpty() && current.equals(history.get(history.size() - 1));
        boolean sameCropThreeTimes = history.size() >= 2 && current.equals(history.get(history.size() - 1))
                && current.equals(history.get(history.size() - 2));
        // Only the first matching rule applies. With baseCost 4, a third identical crop in a row
        // costs round(10.0)=10 and a second costs 8. A flower costs max(0,-1)=0, so nothing
        // changes. A legume after a non-neutral, non-legume group costs 2, and a different crop of
        // the same non-neutral group costs round(5.0)=5.
        if (sameCropThreeTimes) cost = Math.round(cost * 2.5f); else if (sameCrop) cost *= 2;
        else if (currentGroup == FieldSpecialization.Category.FLOWER) cost = Math.max(0, cost - 5);
        else if (currentGroup == FieldSpecialization.Category.LEGUME && previousGroup != FieldSpecialization.Category.NEUTRAL
                && previousGroup != FieldSpecialization.Category.LEGUME) cost = Math.max(1, cost - 2);
        else if (currentGroup != FieldSpecialization.Category.NEUTRAL && currentGroup == previousGroup) cost = Math.max(1, Math.round(cost * 1.25f));
        // The cost is applied before the specialization point and the history update, so the sync
        // sent by recordHarvest carries the lowered value.
        if (cost > 0) change(level, farmland, -cost);
        addSpecialization(level, farmland, currentGroup, 1);
        recordHarvest(level, farmland, crop);
    }

    /**
     * Appends to both histories, dropping the oldest entry beyond three, and records the latest
     * crop and group. putIfAbsent makes a first harvest register the position at MAX, so it is
     * saved and visited by recovery.
     */
    public void recordHarvest(ServerLevel level, BlockPos farmland, BlockState crop) {
        long key = farmland.m_121878_();
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(crop.m_60734_());
        String culture = id == null ? crop.m_60734_().m_49954_().getString() : id.toString();
        FieldSpecialization.Category group = FieldSpecialization.categoryFor(crop);
        List<String> cultures = new ArrayList<>(cultureHistory.getOrDefault(key, List.of()));
        cultures.add(culture);
        if (cultures.size() > 3) cultures.remove(0);
        cultureHistory.put(key, cultures);
        List<FieldSpecialization.Category> groups = new ArrayList<>(groupHistory.getOrDefault(key, List.of()));
        groups.add(group);
        if (groups.size() > 3) groups.remove(0);
        groupHistory.put(key, groups);
        lastCultures.put(key, culture);
        lastGroups.put(key, group);
        values.putIfAbsent(key, MAX);
        m_77762_();
        FieldSpecialization.Summary summary = summary(farmland);
        // Sends the whole rotation view: current value, this harvest's group, the best
        // specialization score and level, the last crop and the suggestion.
        SoilSyncNetwork.sendRotation(farmland, get(farmland), group, summary.score(), summary.level(), lastCultures.get(key), recommendation(farmland));
    }

    /**
     * Returns a dash for positions never harvested.
     */
    public String lastCulture(BlockPos farmland) {
        return lastCultures.getOrDefault(farmland.m_121878_(), "—");
    }

    public FieldSpecialization.Category lastGroup(BlockPos farmland) {
        return lastGroups.getOrDefault(farmland.m_121878_(), FieldSpecialization.Category.NEUTRAL);
    }

    /**
     * Returns an empty string until the position has a recorded crop. Any group without its own
     * case, NEUTRAL included, gets the same suggestion as GRAIN.
     */
    public String recommendation(BlockPos farmland) {
        if (!lastCultures.containsKey(farmland.m_121878_())) return "";
        return switch (lastGroup(farmland)) {
            case GRAIN -> "бобовые или корнеплоды";
            case VEGETABLE -> "бобовые или зерновые";
            case LEGUME -> "зерновые или овощи";
            default -> "бобовые или корнеплоды";
        };
    }


    public void recoverEmptyFarmland(ServerLevel level) {
        // Day count from the level time in 24000-tick days, never below 0, so recovery is credited
        // per elapsed day rather than per call.
        long day = Math.max(0L, level.m_46468_() / 24000L);
        // If time moved backwards, the previous day is set to just before the current one, so the
        // current day is processed once.
        if (lastRecoveryDay != Long.MIN_VALUE && day < lastRecoveryDay) lastRecoveryDay = day - 1L;
        // On first use, only the current day counts as new.
        long previous = lastRecoveryDay == Long.MIN_VALUE ? day - 1L : lastRecoveryDay;
        if (day <= previous) return;
        // Counts the multiples of 3 and of 2 in the range (previous, day]. From previous 4 to day
        // 7, flower intervals are floor(7/3)-floor(4/3)=1 and empty intervals are
        // floor(7/2)-floor(4/2)=1.
        long flowerIntervals = Math.floorDiv(day, 3L) - Math.floorDiv(previous, 3L);
        long emptyIntervals = Math.floorDiv(day, 2L) - Math.floorDiv(previous, 2L);
        lastRecoveryDay = day;
        if (flowerIntervals <= 0 && emptyIntervals <= 0) return;
        // Iterates over a snapshot of the keys because change writes into values inside the loop.
        for (Long rawPos : Map.copyOf(values).keySet()) {
            BlockPos farmland = BlockPos.m_122022_(rawPos);
            // Skips positions whose block is no longer Blocks.f_50093_.
            if (!level.m_8055_(farmland).m_60713_(Blocks.f_50093_)) continue;
            BlockState plant = level.m_8055_(farmland.m_7494_());
            // A vanilla flower gives 10 per three-day interval; otherwise a plant state for which
            // m_60795_ holds gives 1 per two-day interval, and anything else recovers nothing.
            // Math.min guards the cast to int, and change still clamps the result to MAX.
            if (isVanillaFlower(plant) && flowerIntervals > 0) change(level, farmland, (int) Math.min(Integer.MAX_VALUE, flowerIntervals * 10L));
            else if (plant.m_60795_() && emptyIntervals > 0) change(level, farmland, (int) Math.min(Integer.MAX_VALUE, emptyIntervals));
        }
    }

    /**
     * True only for FlowerBlock blocks registered under the minecraft namespace, so flowers from
     * other namespaces do not speed recovery.
     */
    private static boolean isVanillaFlower(BlockState state) {
        if (!(state.m_60734_() instanceof FlowerBlock)) return false;
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
        return id != null && id.m_135827_().equals("minecraft");
    }

    /**
     * Unrecorded positions read as 100 and so give 1.0.
     */
    public float growthMultiplier(BlockPos farmland) {
        int value = get(farmland);
        // A growth-time factor, so tired soil grows slower: below 25 gives 2.0 (twice as long),
        // 25–50 gives 1.1, above 50 gives 1.0.
        if (value < 25) return 2.0f;
        if (value <= 50) return 1.1f;
        return 1.0f;
    }

    /**
     * Writes one compound per entry in values. Every Spec index is written, zero-filled where no
     * scores exist, and groups are stored as ordinals, so reordering Category changes how old
     * saves load.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<Long, Integer> entry : values.entrySet()) {
            CompoundTag soil = new CompoundTag();
            soil.m_128356_("Pos", entry.getKey());
            soil.m_128405_("Value", entry.getValue());
            int[] scores = specializationScores.getOrDefault(entry.getKey(), new int[FieldSpecialization.Category.values().length]);
            for (int i = 0; i < scores.length; i++) soil.m_128405_("Spec" + i, scores[i]);
            String culture = lastCultures.get(entry.getKey());
            if (culture != null) soil.m_128359_("LastCulture", culture);
            FieldSpecialization.Category group = lastGroups.get(entry.getKey());
            if (group != null) soil.m_128405_("LastGroup", group.ordinal());
            List<String> cultures = cultureHistory.get(entry.getKey());
            if (cultures != null) {
                ListTag history = new ListTag();
                for (String value : cultures) history.add(StringTag.m_129297_(value));
                soil.m_128365_("CultureHistory", history);
            }
            List<FieldSpecialization.Category> groups = groupHistory.get(entry.getKey());
            if (groups != null) soil.m_128385_("GroupHistory", groups.stream().mapToInt(Enum::ordinal).toArray());
            list.add(soil);
        }
        tag.m_128365_("Soils", list);
        return tag;
    }
}

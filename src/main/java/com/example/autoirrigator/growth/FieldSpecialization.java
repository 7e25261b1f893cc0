/*
 * Maps a crop block state to one of the field categories, and turns an accumulated category score
 * into a level from 0 to 4. categoryFor looks up the block's registry id and checks a fixed set of
 * full ids first. It then runs keyword checks on the id path in a fixed order, so the first group
 * that matches wins. SoilData feeds each harvested crop through categoryFor and passes the best
 * per-category score to levelFor when it builds a Summary.
 */
package com.example.autoirrigator.growth;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public final class FieldSpecialization {
    /**
     * Ordinals index SoilData's score arrays and are written to saves, so adding or reordering
     * constants changes the meaning of stored data. NEUTRAL sits at ordinal 0, which
     * SoilData.summary skips.
     */
    public enum Category {
        NEUTRAL("Нейтральное поле"),
        GRAIN("Зерновое поле"),
        VEGETABLE("Овощное поле"),
        BERRY("Ягодный участок"),
        ORCHARD("Фруктовый сад"),
        TEA_GRAPE("Виноградно-чайный участок"),
        HERB("Травяной участок"),
        LEGUME("Бобовое поле"),
        COFFEE("Кофейная плантация"),
        OILSEED("Масличное поле"),
        FIBER("Волокнистое поле"),
        ROOT("Корнеплодное поле"),
        SPICE("Пряное поле"),
        FLOWER("Цветочное поле");

        private final String displayName;

        Category(String displayName) {
            this.displayName = displayName;
        }

        public String displayName() {
            return displayName;
        }
    }

    /**
     * Score is the highest per-category total, and level is levelFor of that score; neutral() is
     * the empty case with both at zero.
     */
    public record Summary(Category category, int score, int level) {
        public static Summary neutral() {
            return new Summary(Category.NEUTRAL, 0, 0);
        }
    }

    private FieldSpecialization() {
    }

    public static Category categoryFor(BlockState crop) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(crop.m_60734_());
        // A block with no registry id gets no specialization.
        if (id == null) {
            return Category.NEUTRAL;
        }

        String path = id.m_135815_();
        String full = id.toString();

        // Explicit ids of known modded crops first, then keyword matching on the block path.
        if (full.equals("culturaldelights:corn") || full.equals("culturaldelights:corn_upper")) return Category.GRAIN;
        if (full.equals("culturaldelights:cucumbers") || full.equals("culturaldelights:eggplants")
                || full.equals("culturaldelights:white_eggplants") || full.equals("delightful:cantaloupe_plant")) return Category.VEGETABLE;
        if (full.equals("delightful:salmonberry_bush") || full.equals("neapolitan:strawberry_bush")) return Category.BERRY;
        if (full.equals("neapolitan:mint")) return Category.HERB;
        if (full.equals("neapolitan:adzuki_sprouts")) return Category.LEGUME;
        if (full.equals("farmersrespite:coffee_stem") || full.equals("farmersrespite:coffee_stem_double")
                || full.equals("farmersrespite:coffee_stem_middle")) return Category.COFFEE;
        if (full.equals("farmersrespite:tea_bush")) return Category.TEA_GRAPE;
        // Vanilla flowers are matched before every keyword group, so minecraft:sunflower becomes
        // FLOWER even though sunflower is also an OILSEED keyword. The same path under another
        // namespace skips this check and lands in OILSEED.
        if (id.m_135827_().equals("minecraft") && (path.contains("flower") || path.contains("poppy")
                || path.contains("dandelion") || path.contains("tulip") || path.contains("orchid")
                || path.contains("allium") || path.contains("cornflower") || path.contains("lily_of_the_valley"))) {
            return Category.FLOWER;
        }
        if (full.equals("culturaldelights:fruiting_avocado_leaves") || full.equals("culturaldelights:avocado_sapling")) return Category.ORCHARD;

        // The keyword groups below are tried top to bottom, so an id that fits two groups takes
        // the earlier one; for example, a non-vanilla cornflower contains corn and becomes GRAIN.
        if (path.contains("berry") || path.contains("strawberry") || path.contains("raspberry") || path.contains("blueberry")
                || path.contains("blackberry") || path.contains("currant") || path.contains("cranberry")
                || path.contains("elderberry") || path.contains("gooseberry") || path.contains("mulberry")
                || path.contains("huckleberry") || path.contains("berry_bush")) {
            return Category.BERRY;
        }
        if (path.contains("wheat") || path.contains("barley") || path.contains("oat") || path.contains("rice")
                || path.contains("corn")) {
            return Category.GRAIN;
        }
        if (path.contains("carrot") || path.contains("potato") || path.contains("beet") || path.contains("radish")
                || path.contains("turnip") || path.contains("rutabaga") || path.contains("sweet_potato")
                || path.contains("parsnip")) {
            return Category.ROOT;
        }
        // The pea test is skipped when the path also holds peanut, pear or peach, so peanut falls
        // through to OILSEED; chickpea is already caught by the pea test itself.
        if (path.contains("bean") || path.contains("soy") || path.contains("lentil")
                || (path.contains("pea") && !path.contains("peanut") && !path.contains("pear") && !path.contains("peach"))
                || path.contains("chickpea") || path.contains("adzuki")) {
            return Category.LEGUME;
        }
        if (path.contains("cotton") || path.contains("flax") || path.contains("hemp")) {
            return Category.FIBER;
        }
        if (path.contains("sunflower") || path.contains("rapeseed") || path.contains("sesame")
                || path.contains("peanut") || path.contains("oilseed")) {
            return Category.OILSEED;
        }
        if (path.contains("pepper") || path.contains("chili") || path.contains("cinnamon") || path.contains("ginger")
                || path.contains("vanilla") || path.contains("spice")) {
            return Category.SPICE;
        }
        // Unlike the other groups, tea is searched in the full id with its namespace included,
        // while any path containing grape matches whatever its namespace.
        if (full.contains("tea") || id.m_135827_().equals("vinery") && path.contains("grape") || path.contains("grape")) {
            return Category.TEA_GRAPE;
        }
        if (path.contains("harvest") || path.contains("fruit") || path.contains("leaves") || path.contains("sapling")
                || path.contains("tree") || path.contains("persimmon") || path.contains("banana") || path.contains("avocado")
                || path.contains("coconut")) {
            return Category.ORCHARD;
        }
        // The words crop and plant act as a broad fallback and only apply once every earlier group
        // has failed, so carrot_crop is still ROOT while an otherwise unmatched *_crop path is
        // VEGETABLE.
        if (path.contains("cabbage") || path.contains("onion") || path.contains("tomato") || path.contains("eggplant")
                || path.contains("cucumber") || path.contains("crop") || path.contains("plant")) {
            return Category.VEGETABLE;
        }
        return Category.NEUTRAL;
    }

    /**
     * Thresholds 20, 60, 140 and 280 mark levels 1 to 4; a score of 150 passes 140 but not 280 and
     * gives 3. SoilData caps scores at 1000, well above the top threshold.
     */
    public static int levelFor(int score) {
        if (score >= 280) return 4;
        if (score >= 140) return 3;
        if (score >= 60) return 2;
        if (score >= 20) return 1;
        return 0;
    }
}

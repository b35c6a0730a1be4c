/*
 * Wraps a villager trade listing so that each offer it produces has its cost stacks scaled by the
 * current inflation rate. The wrapped listing builds the offer first. Its costs are then copied
 * and scaled, and a new offer is built from them together with the original's result and trade
 * values.
 */
package com.zennenix.shop.inflation;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;

public class InflationTradeWrapper implements VillagerTrades.ItemListing {

    private final VillagerTrades.ItemListing wrapped;

    public InflationTradeWrapper(VillagerTrades.ItemListing wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public MerchantOffer m_213663_(Entity trader, RandomSource random) {
        MerchantOffer offer = wrapped.m_213663_(trader, random);
        if (offer == null)
            return null;

        float rate = InflationManager.getRate(trader.m_9236_());
        // At a zero rate the offer is returned as it is, with no copying.
        if (rate == 0.0F)
            return offer;

        ItemStack costA = offer.m_45358_().m_41777_();
        // For example, a cost of 10 at a rate of 0.15 becomes round(11.5) = 12. The count never
        // drops below 1.
        costA.m_41764_(Math.max(1, Math.round(costA.m_41613_() * (1.0F + rate))));

        ItemStack costB = offer.m_45364_().m_41777_();
        // An empty second cost stays empty, so the offer does not gain a second cost it never had.
        if (!costB.m_41619_()) {
            costB.m_41764_(Math.max(1, Math.round(costB.m_41613_() * (1.0F + rate))));
        }

        // Apart from the two costs, the offer's other values are passed through unchanged.
        return new MerchantOffer(
                costA,
                costB,
                offer.m_45368_().m_41777_(),
                offer.m_45371_(),
                offer.m_45373_(),
                offer.m_45379_(),
                offer.m_45378_(),
                offer.m_45375_());
    }
}

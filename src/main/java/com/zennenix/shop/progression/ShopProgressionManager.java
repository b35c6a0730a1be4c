/*
 * Keeps a shop level and XP for each player in saved data, keyed by player UUID. get returns the
 * stored instance, using load to read it, or a new one. addXp raises XP and levels players up to a
 * cap of 10. m_7176_ writes the map back as a "players" list with the same keys that load reads.
 */
package com.zennenix.shop.progression;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class ShopProgressionManager extends SavedData {
   private static final String DATA_NAME = "narrageshop_progression";
   private final HashMap<UUID, PlayerData> playerDataMap = new HashMap<>();

   public static ShopProgressionManager get(Level level) {
      // When m_7654_ returns null, a new manager that is not taken from storage is returned.
      if (level.m_7654_() == null) {
         return new ShopProgressionManager();
      }
      var storage = level.m_7654_().m_129783_().m_8895_();
      return storage.m_164861_(ShopProgressionManager::load, ShopProgressionManager::new, DATA_NAME);
   }

   public static ShopProgressionManager load(CompoundTag tag) {
      ShopProgressionManager manager = new ShopProgressionManager();
      // 10 is the NBT type id of compound tags
      var list = tag.m_128437_("players", 10);
      for (int i = 0; i < list.size(); i++) {
         var playerTag = list.m_128728_(i);
         var uuid = playerTag.m_128342_("uuid");
         int level = playerTag.m_128451_("level");
         int xp = playerTag.m_128451_("xp");
         manager.playerDataMap.put(uuid, new PlayerData(level, xp));
      }
      return manager;
   }

   @Override
   public CompoundTag m_7176_(CompoundTag tag) {
      var list = new ListTag();
      for (var entry : playerDataMap.entrySet()) {
         var playerTag = new CompoundTag();
         playerTag.m_128362_("uuid", entry.getKey());
         playerTag.m_128405_("level", entry.getValue().level);
         playerTag.m_128405_("xp", entry.getValue().xp);
         list.add(playerTag);
      }
      tag.m_128365_("players", list);
      return tag;
   }

   public PlayerData getData(UUID uuid) {
      // An unknown player is added to the map at level 1 with 0 XP, so even a plain lookup creates
      // an entry.
      return playerDataMap.computeIfAbsent(uuid, k -> new PlayerData(1, 0));
   }

   public void addXp(UUID uuid, int amount, Level level) {
      PlayerData data = getData(uuid);
      if (data.level >= 10) {
         return;
      }

      data.xp += amount;
      int requiredXp = getRequiredXp(data.level);
      // At most one level is gained per call, and the surplus carries over: at level 1 with 0 XP,
      // gaining 600 leaves level 2 with 350 XP.
      if (data.xp >= requiredXp) {
         data.xp -= requiredXp;
         data.level = Math.min(10, data.level + 1);
      }
      // This runs after each XP change below the cap, while calls at level 10 return early without
      // it.
      m_77762_();
   }

   public int getRequiredXp(int level) {
      // The threshold grows linearly, so a player at level 3 needs 750 XP to reach level 4.
      return level * 250;
   }

   public static class PlayerData {
      public int level;
      public int xp;

      public PlayerData(int level, int xp) {
         this.level = level;
         this.xp = xp;
      }
   }
}

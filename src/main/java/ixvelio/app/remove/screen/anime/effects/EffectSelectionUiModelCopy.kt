package ixvelio.app.remove.screen.anime.effects

import ixvelio.app.remove.data.AnimeEffect

/** A copy of the state with the named fields replaced. */
fun EffectSelectionUiModel.copy(
    categories: List<*> = this.categories,
    selectedCategory: Category? = this.selectedCategory,
    selectedEffect: AnimeEffect? = this.selectedEffect,
    showImagePicker: Boolean = this.showImagePicker,
    isLoading: Boolean = this.isLoading,
    showRenderType: Boolean = this.showRenderType,
    isPhotoPicked: Boolean = this.isPhotoPicked,
    showPremium: Boolean = this.showPremium,
    showGuideline: Boolean = this.showGuideline,
): EffectSelectionUiModel = EffectSelectionUiModel(
    categories, selectedCategory, selectedEffect, showImagePicker, isLoading, showRenderType,
    isPhotoPicked, showPremium, showGuideline
)

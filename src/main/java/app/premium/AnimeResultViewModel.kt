package app.premium

/** The premium screen's view model, under the name the restore check and the plan sheet give it. */
typealias AnimeResultViewModel = premium.PremiumPlanViewModel

package listeners

/** A view that hosts a before/after slider (BeforeAfterImageSlider). */
interface SliderOwner

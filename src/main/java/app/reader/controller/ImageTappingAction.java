package app.reader.controller;

/**
 * What a tap on an image in the text does.
 */
public enum ImageTappingAction {
    doNothing,
    selectImage,
    openImageView
}

package app.reader.controller;

/**
 * What a long tap on a word in the text does.
 */
public enum WordTappingAction {
    doNothing,
    selectSingleWord,
    startSelecting,
    openDictionary
}

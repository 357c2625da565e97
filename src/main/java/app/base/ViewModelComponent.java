package app.base;

import viewmodel.ViewModelDependencies;

/**
 * View-model-scoped component exposing the dependencies view models request.
 */
public abstract class ViewModelComponent implements ViewModelDependencies, rd.e_2, xd.a_2 { }

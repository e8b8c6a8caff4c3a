package telmeto.home

/** A tab of the paging home screen: the same type as HomeSection. */
typealias HomeTab = HomeSection

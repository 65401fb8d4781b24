package unnamed

/** The remote side of the match sync: the repository whose Firestore and Storage hold the match days. */
class RemoteUserSyncer(val repository: AuthRepository)

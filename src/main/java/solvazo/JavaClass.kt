package solvazo

/** A class read from Java source or bytecode, as the resolvers see it. */
interface JavaClass
